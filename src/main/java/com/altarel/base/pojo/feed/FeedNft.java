/*
 * Describes an NFT attached to a post: the chain it is on, plus its contract and token details.
 */
package com.altarel.base.pojo.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedNft implements Serializable {

  /**
   * Known values for blockchain; nothing here checks that the field holds one of them.
   */
  public static final String CHAIN_SOL = "SOL";
  public static final String CHAIN_ETH = "ETH";

  @SerializedName("blockchain")
  public String blockchain;

  @SerializedName("contract")
  public FeedNftContract contract;

  @SerializedName("token")
  public FeedNftToken token;
}
