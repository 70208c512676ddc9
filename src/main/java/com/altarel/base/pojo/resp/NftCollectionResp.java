/*
 * Verified NFT collections for one wallet address, read as NftCollection objects from
 * verified_collections.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.nft.NftCollection;

import java.io.Serializable;
import java.util.List;

public class NftCollectionResp implements Serializable{

    @SerializedName("wallet_address")
    public String walletAddress;

    @SerializedName("verified_collections")
    public List<NftCollection> verifiedCollections;

}
