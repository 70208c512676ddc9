package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

/**
 * 手续费
 */
data class Fee(
    @SerializedName("fee_type") val feeType: String = "",
    @SerializedName("fee_value") val feeValue: String = "0",
)
