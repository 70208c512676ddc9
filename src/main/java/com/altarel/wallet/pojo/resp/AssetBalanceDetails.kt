package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

// asset detail
data class AssetBalanceDetails(
    @SerializedName("coin_icon") val coinIcon: String = "",
    @SerializedName("coin_type") val coinType: String= "",
    @SerializedName("coin_balance") var coinBalance: String="0",
    @SerializedName("coin_name") var coinName: String = "",
    @SerializedName("coin_supported") val coinSupported: String="cashout"
) : Serializable
