/*
 * Gson-mapped swap outcome giving coin type and balance for both the from and to coin, each kept
 * as a string.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class SwapResult(
    @SerializedName("from_coin_type")
    val fromCoinType: String = "",
    @SerializedName("from_coin_balance")
    val fromCoinBalance: String = "",
    @SerializedName("to_coin_type")
    val toCoinType: String = "",
    @SerializedName("to_coin_balance")
    val toCoinBalance: String = "",
)
