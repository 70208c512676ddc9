/*
 * Gson-mapped token entry; coinType stays empty when coin_type is absent.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class SupportToken(
    @SerializedName(value = "coin_type")
    val coinType: String = "",
)
