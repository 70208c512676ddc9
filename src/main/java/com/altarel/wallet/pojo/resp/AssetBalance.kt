/*
 * Wraps the per-coin balance detail list, which defaults to empty.
 */
package com.altarel.wallet.pojo.resp

data class AssetBalance(
    val items: ArrayList<AssetBalanceDetails>? = arrayListOf()
)
