/*
 * Extension helpers that look up or update an AssetBalance entry by matching coinName, not
 * coinType, case-insensitively against the given type. The first match wins.
 */
@file:JvmName("AssetBalanceKt")

package com.altarel.wallet.pojo.resp

const val INPUT_MAX_VALUE = "99999999.99"

fun AssetBalance.findBalanceByCoinType(conType: String): AssetBalanceDetails? {
    return items?.takeIf{
        !it.isNullOrEmpty()
    }
        ?.firstOrNull {
            conType.equals(it.coinName, true)
        }
}

fun AssetBalance.updateCoinBalance(conType: String, conValue: String) {
    val item = items.takeIf { !it.isNullOrEmpty() }
        ?.firstOrNull {
            conType.equals(it.coinName, true)
        }
    // Updates in place; if nothing matches, the list is unchanged.
    item?.coinBalance = conValue
}

fun getBalanceByCoinType(assetBalance: AssetBalance, conType: String): AssetBalanceDetails? {
    return assetBalance?.items?.takeIf{
        !it.isNullOrEmpty()
    }
        ?.firstOrNull {
            conType.equals(it.coinName, true)
        }
}
