@file:JvmName("WalletAccountKt")

package com.altarel.wallet.pojo.resp

// Case-insensitive lookup of the coin type among the supported tokens.
fun SupportTokenList.isSupportType(coinType: String): Boolean {

    // A null items list or no match gives false rather than throwing.
    val coin = this.items?.find {
        coinType.equals(it.coinType, true)
    }
    return coin != null
}
