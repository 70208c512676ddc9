/*
 * Holds one gift card denomination, Serializable like GiftCardDetails, with defaults of empty
 * strings and a zero status.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GiftCardValue(
    @SerializedName("value")
    val value: String = "",

    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("heartcoin")
    val heartcoin: String = ""
) : Serializable
