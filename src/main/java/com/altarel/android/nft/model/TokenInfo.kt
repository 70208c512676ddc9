/*
 * Holds one token of a contract's NFT list, mapped from snake_case JSON keys through Gson's
 * SerializedName.
 */
package com.altarel.android.nft.model

import com.google.gson.annotations.SerializedName

data class TokenInfo(
    @SerializedName("token_id")
    val tokenId: String = "",
    @SerializedName("token_name")
    val tokenName: String = "",
    @SerializedName("token_image")
    var tokenImage: String = "",
    @SerializedName("token_type")
    val tokenType: String = "",


    @SerializedName("is_sbt")
    val isSbt: Int = 0

)
