/*
 * Wraps a nullable gift card list and adds case-insensitive cash-out method lookups.
 */
package com.altarel.wallet.pojo.resp

/**
 *礼品卡商品集合
 */
data class GiftCard(
    val items: ArrayList<GiftCardDetails>?,
)

/**
 * False when items is null.
 */
fun CashOutMethodList.isContainMethod(methodType: String): Boolean {
    return items?.firstOrNull { methodType.equals(it.methodType, true) } != null
}

/**
 * Returns the first match, or null.
 */
fun CashOutMethodList.findMethod(methodType: String): CashOutMethod? {
    return items?.firstOrNull { methodType.equals(it.methodType, true) }
}
