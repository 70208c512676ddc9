package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

// asset list, fee list, risk info, rate
data class BalanceCompose(
    val balance: ArrayList<AssetBalanceDetails>?,
    val fee: ArrayList<Fee>?,
    val rate: ArrayList<Rate>?,
    @SerializedName("risk_info") val riskInfo: RiskInfo?
)
