/*
 * Gson response model pairing a userId string with an integer expiredSeconds value.
 */
package com.altarel.base.pojo.resp

import com.google.gson.annotations.SerializedName

data class SbtActivity(

    @SerializedName("user_id")
    val userId: String = "",

    @SerializedName("expired_seconds")
    val expiredSeconds: Int = 0,
)
