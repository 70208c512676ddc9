/*
 * Wraps a single nullable coin type read from the coin_type key.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class NativeCrypto(
    @SerializedName("coin_type")
    val coinType: String? = "",
)
