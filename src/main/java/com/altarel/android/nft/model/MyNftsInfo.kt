package com.altarel.android.nft.model

/**
 * "我的NFT的总contract"
 */
data class MyNftsInfo(
    val nft: ArrayList<ContractNftInfo>?
)
