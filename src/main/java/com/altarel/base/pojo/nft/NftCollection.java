/*
 * Describes an NFT contract by its chain, name, address and image URL.
 */
package com.altarel.base.pojo.nft;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NftCollection implements Serializable {
  /**
   * Same chain codes as FeedNft uses; blockchain is a plain string and is not checked against
   * them.
   */
  public static final String CHAIN_SOL = "SOL";
  public static final String CHAIN_ETH = "ETH";

  @SerializedName("blockchain")
  public String blockchain;

  @SerializedName("contract_name")
  public String contractName;

  @SerializedName("contract_address")
  public String contractAddress;

  @SerializedName("contract_image")
  public String contractImage;

}
