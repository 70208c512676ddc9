/*
 * Gson-mapped details of one exchange, each field read from its exchange_-prefixed key and kept as
 * a string.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class WalletAccountDetails(
    @SerializedName("exchange_icon")
    val exchangeIcon: String = "",
    @SerializedName("exchange_name")
    val exchangeName: String = "",
    @SerializedName("exchange_rank")
    val exchangeRank: String = "",
    @SerializedName("exchange_link")
    val exchangeLink: String = "",
    @SerializedName("exchange_recommend")
    val exchangeRecommend: String = "",
    @SerializedName("exchange_status")
    val exchangeStatus: String = "",
)
