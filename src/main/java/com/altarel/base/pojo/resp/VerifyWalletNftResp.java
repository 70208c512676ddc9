/*
 * Result of verifying a wallet's NFTs: the wallet address, the verified collections, an int
 * include_verified flag and a token string. The field is named token, while its JSON key stays
 * jwt_token.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.nft.NftCollection;

import java.io.Serializable;
import java.util.List;

public class VerifyWalletNftResp implements Serializable {

    @SerializedName("wallet_address")
    public String walletAddress;

    @SerializedName("verified_collections")
    public List<NftCollection> verifiedCollections;

    @SerializedName("include_verified")
    public int includeVerified;
    @SerializedName("jwt_token")
    public String token;

}
