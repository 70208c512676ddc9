/*
 * Groups the spark and heart prices; each is null when its key is missing.
 */
package com.altarel.base.pojo.nft

import com.google.gson.annotations.SerializedName

data class NftPriceList(
    @SerializedName("spark")
    val spark: NftPrice? = null,
    @SerializedName("heart")
    val heart: NftPrice? = null
)
