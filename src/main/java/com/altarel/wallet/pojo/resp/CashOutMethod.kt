/*
 * Gson-mapped response item describing one cash-out method by type and name.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class CashOutMethod(
    @SerializedName("method_type")
    val methodType: String? = "",
    @SerializedName("method_name")
    val methodName: String? = ""
)
