/*
 * Gson model holding a user id, with an empty-string default.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class App(
    @SerializedName("user_id") val userId:String =""
)
