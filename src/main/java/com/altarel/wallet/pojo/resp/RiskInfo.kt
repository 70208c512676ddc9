/*
 * Gson-mapped response object whose five nullable parts come from the snake_case keys per_day,
 * cur_day, global, err_msg and native_crypto.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class RiskInfo(
    @SerializedName(value = "per_day")
    val perDay: PerDay?,
    @SerializedName(value = "cur_day")
    val curDay: CurDay?,
    @SerializedName(value = "global")
    val global: Global?,
    @SerializedName(value = "err_msg")
    val errMsg: ErrMsg?,
    @SerializedName(value = "native_crypto")
    val nativeCrypto: NativeCrypto?
)
