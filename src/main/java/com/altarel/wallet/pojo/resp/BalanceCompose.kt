/*
 * Lookup helpers over a BalanceCompose response scan one of its nullable lists and return the
 * first entry that matches case-insensitively. They return null when the list is null, empty or
 * has no match. Balances match on coinName, rates on fromCoinType + toCoinType, and fees on
 * feeType; getWithdrawList filters balances instead.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

// asset list, fee list, risk info, rate
data class BalanceCompose(
    val balance: ArrayList<AssetBalanceDetails>?,
    val fee: ArrayList<Fee>?,
    val rate: ArrayList<Rate>?,
    @SerializedName("risk_info") val riskInfo: RiskInfo?
)

fun getBalanceByCoinType(balanceCompose: BalanceCompose?, conType: String): AssetBalanceDetails? {
    val balance = balanceCompose?.balance
    if (balance.isNullOrEmpty())  return null
    var result: AssetBalanceDetails? = null
    balance.forEach {
        if (conType.equals(it.coinName, true)) {
            result = it
            // forEach is inline, so this return exits the whole function at the first match.
            return result
        }
    }
    return result
}

/**
 * JvmName keeps this extension from clashing on the JVM with the top-level function of the same
 * signature.
 */
@JvmName("getBalanceByCoinTypeOf")
fun BalanceCompose.getBalanceByCoinType(conType: String) = getBalanceByCoinType(this, conType)

fun BalanceCompose.getRateByCoinType(conType: String): Rate? {
    val rates = rate
    if (rates.isNullOrEmpty())  return null
    var result: Rate? = null
    rates.forEach {
        // For example, a rate from USDT to BTC matches the key "usdtbtc".
        if (conType.equals(it.fromCoinType + it.toCoinType, true)) {
            result = it
            return result
        }
    }
    return result
}


fun getFeeByCoinType(balanceCompose: BalanceCompose?, conName: String): Fee? {
    val feeList = balanceCompose?.fee
    if (feeList.isNullOrEmpty())  return null
    var result: Fee? = null
    feeList.forEach {
        if (conName.equals(it.feeType, true)) {
            result = it
            return result
        }
    }
    return result
}

@JvmName("getFeeByCoinTypeOf")
fun BalanceCompose.getFeeByCoinType(conName: String) = getFeeByCoinType(this, conName)

fun BalanceCompose.getWithdrawList(): ArrayList<AssetBalanceDetails> {
    val list = ArrayList<AssetBalanceDetails>()
    balance?.forEach {
        if ("Heart".equals(it?.coinName, true)) {
            //心币不加入提现列表中
        } else if ("GOLD".equals(it?.coinName, true)) {
            // gold 币不加入提现列表中
        } else {
            list.add(it)
        }
    }
    return list
}
