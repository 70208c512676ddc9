/*
 * Holds the address and name of the contract that WalletNftCompose pairs with its NFTs.
 */
package com.altarel.base.pojo.nft;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletNftContract implements Serializable {

  @SerializedName("address")
  public String address;

  @SerializedName("name")
  public String name;

}
