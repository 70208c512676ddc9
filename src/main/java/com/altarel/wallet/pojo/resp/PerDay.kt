/*
 * Holds a day's cash-out count and amount; neither field has a default, so both are required.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class PerDay(
    @SerializedName("cash_out_times")
    val cashOutTimes: Int,

    @SerializedName("cash_out_amount")
    val cashOutAmount: Double
)
