/*
 * Wraps the "nft" array; with no @SerializedName, Gson matches the field name.
 */
package com.altarel.base.pojo.nft

data class NftsInfo(
    val nft: ArrayList<NftInfo>?
)
