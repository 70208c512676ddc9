/*
 * Holds the conversion rate between two coin types, with coinRate kept as a string defaulting to
 * "0".
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class Rate(
    @SerializedName("from_coin_type")
    val fromCoinType: String = "",

    @SerializedName("to_coin_type")
    val toCoinType: String = "",

    @SerializedName("coin_rate")
    val coinRate: String = "0"
)
