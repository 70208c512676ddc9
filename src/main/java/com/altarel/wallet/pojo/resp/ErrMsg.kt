/*
 * Error payload carrying the cash-out limit as a nullable string.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class ErrMsg(
        @SerializedName("cash_out_limit")
        val cashOutLimit: String? = ""
)
