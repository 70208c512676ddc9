/*
 * Holds an account read from JSON; every field is a string except actived, an Int defaulting to 0,
 * and grantAppNum arrives as text.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class NxgAccount(
    @SerializedName("account_id")
    val accountId: String = "",

    @SerializedName("account_profile")
    val accountProfile: String = "",

    @SerializedName("account_name")
    val accountName: String = "",

    @SerializedName("grant_app_num")
    val grantAppNum: String = "",

    @SerializedName("actived")
    val actived: Int = 0,
)
