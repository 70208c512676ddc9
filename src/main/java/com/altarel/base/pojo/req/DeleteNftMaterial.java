/*
 * Request body naming an NFT material to delete by contract address and token id, together with an
 * integer rank.
 */
package com.altarel.base.pojo.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteNftMaterial implements Serializable {
    /**
     * A primitive int, so an unset rank is sent as 0 rather than left out.
     */
    @SerializedName("rank")
    public int rank;
    @SerializedName("contract_address")
    public String contractAddress;
    @SerializedName("token_id")
    public String tokenId;

    public DeleteNftMaterial(int rank, String contractAddress, String tokenId) {
        this.rank = rank;
        this.contractAddress = contractAddress;
        this.tokenId = tokenId;
    }

    public DeleteNftMaterial() {
    }
}
