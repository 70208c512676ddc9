/*
 * Gson model for one price: an integer coin type plus original and discounted amounts as strings.
 */
package com.altarel.base.pojo.nft

import com.google.gson.annotations.SerializedName

data class NftPrice(
    @SerializedName("coin_type")
    val coinType: Int = 0,
    @SerializedName("ori_price")
    val oriPrice: String? = "",
    @SerializedName("discount_price")
    val discountPrice: String? = ""
)
