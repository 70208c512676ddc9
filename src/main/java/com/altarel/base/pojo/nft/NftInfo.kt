/*
 * Gson model for one token: chain, contract, token id and name, image and resource URLs, owner
 * address, type, and nested spark and heart prices. It implements Serializable, and all fields but
 * price default to empty strings or zero.
 */
package com.altarel.base.pojo.nft

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NftInfo(
    @SerializedName("blockchain")
    val blockChain: String = "",
    @SerializedName("contract_address")
    val contractAddress: String = "",
    @SerializedName("contract_name")
    val contractName: String = "",
    @SerializedName("token_id")
    val tokenId: String = "",
    @SerializedName("token_name")
    val tokenName: String = "",
    @SerializedName("token_image")
    val tokenImage: String = "",
    @SerializedName("res_url")
    val resUrl: String = "",
    @SerializedName("is_supported")
    val isSupported: Int = 0,
    @SerializedName("owner_address")
    val ownerAddress: String = "",
    @SerializedName("token_type")
    val tokenType: String = "",
    @SerializedName("price")
    val price: NftPriceList? = null
) : Serializable
