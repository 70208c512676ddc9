/*
 * Request body that Gson writes with snake_case keys to add an NFT material: the wallet, the
 * contract and token that identify it, and its image URL.
 */
package com.altarel.base.pojo.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddNftMaterial implements Serializable {
    @SerializedName("wallet_address")
    public String walletAddress;
    @SerializedName("contract_address")
    public String contractAddress;
    @SerializedName("token_id")
    public String tokenId;
    @SerializedName("img_url")
    public String imgUrl;

    public AddNftMaterial() {
    }

    /**
     * Fills all four fields at once; the no-arg constructor leaves each field null until set
     * directly.
     */
    public AddNftMaterial(String walletAddress, String contractAddress, String tokenId, String imgUrl) {
        this.walletAddress = walletAddress;
        this.contractAddress = contractAddress;
        this.tokenId = tokenId;
        this.imgUrl = imgUrl;
    }
}
