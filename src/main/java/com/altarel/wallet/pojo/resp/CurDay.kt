/*
 * Gson-mapped figures for the current day: cash-out count and total amount.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class CurDay(
        @SerializedName("cash_out_times")
        val cashOutTimes: Int,
        @SerializedName("cash_out_amount")
        val cashOutAmount: Double
)
