/*
 * Holds cash-out limits read from JSON, kept as strings defaulting to "0".
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class Global(
    @SerializedName("cash_out_max")
    val cashOutMax: String = "0",

    @SerializedName("cash_out_min")
    val cashOutMin: String = "0"
)
