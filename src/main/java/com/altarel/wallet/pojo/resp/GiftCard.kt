package com.altarel.wallet.pojo.resp

/**
 *礼品卡商品集合
 */
data class GiftCard(
    val items: ArrayList<GiftCardDetails>?,
)
