/*
 * Describes one NFT token: its id, collection name and image, contract address, token image and
 * chain, read from snake_case JSON keys. NftCompose groups lists of these.
 */
package com.altarel.base.pojo.nft;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NftAssets implements Serializable {

  @SerializedName("token_id")
  public String tokenId;

  @SerializedName("collection_name")
  public String collectionName;

  @SerializedName("collection_img_url")
  public String collectionImgUrl;

  @SerializedName("contract_address")
  public String contractAddress;

  @SerializedName("token_img_url")
  public String tokenImgUrl;

  @SerializedName("blockchain")
  public String blockchain;

}
