/*
 * Gson model for a wallet address and account id, with empty-string constructor defaults.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class ActiveResult(
    @SerializedName("wallet_address") val walletAddress: String = "",
    @SerializedName("account_id") val accountId: String = ""
)
