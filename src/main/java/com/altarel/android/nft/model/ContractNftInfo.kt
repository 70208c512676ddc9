package com.altarel.android.nft.model

import com.google.gson.annotations.SerializedName

/**
 * 每个contract下面的nft list
 */
data class ContractNftInfo(
    @SerializedName("blockchain")
    val blockChain: String = "",
    @SerializedName("contract_address")
    val contractAddress: String = "",
    @SerializedName("contract_name")
    val contractName: String = "",
    @SerializedName("is_supported")
    val isSupported: String = "",

    @SerializedName("tokens")
    val tokens: ArrayList<TokenInfo>? = null
)
