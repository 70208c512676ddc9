/*
 * Gson-mapped page of transaction details, where has_more arrives as an integer rather than a
 * boolean.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class WalletTransaction(
    val items: ArrayList<WalletTransactionDetails>?,
    @SerializedName("has_more")
    var hasMore: Int = 0,
)
