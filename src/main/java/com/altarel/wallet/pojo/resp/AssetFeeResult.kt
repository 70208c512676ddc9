/*
 * Gson model wrapping an optional Fee that defaults to null.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class AssetFeeResult(
    @SerializedName("fee") val fee: Fee? = null
)
