/*
 * Gson response model bundling optional app, wallet and account sections, each null unless set.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class AccountInfo(
    @SerializedName("app") val app:App? = null,
    @SerializedName("wallet") val wallet:Wallet? = null,
    @SerializedName("nxg_account") val nxgAccount: NxgAccount? = null
)
