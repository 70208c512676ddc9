/*
 * Describes one NFT held in a wallet, mapped from snake_case JSON, plus a localPath field with no
 * serialized name. It offers two text renderings: a full one and a short one with only the chain,
 * contract address and token id.
 */
package com.altarel.base.pojo.nft;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletNft implements Serializable {

  @SerializedName("blockchain")
  public String blockchain;

  @SerializedName("contract_address")
  public String contractAddress;

  @SerializedName("contract_name")
  public String contractName;

  @SerializedName("token_id")
  public String tokenId;

  @SerializedName("token_name")
  public String tokenName;

  @SerializedName("token_image")
  public String tokenImage;

  @SerializedName("res_url")
  public String resUrl;

  @SerializedName("is_supported")
  public int isSupported;

  public String localPath;

  /**
   * Lists every serialized field but leaves out localPath. A null string field prints as null
   * inside the quotes.
   */
  @Override
  public String toString() {
    return "WalletNft{" +
        "blockchain='" + blockchain + '\'' +
        ", contractAddress='" + contractAddress + '\'' +
        ", contractName='" + contractName + '\'' +
        ", tokenId='" + tokenId + '\'' +
        ", tokenName='" + tokenName + '\'' +
        ", tokenImage='" + tokenImage + '\'' +
        ", resUrl='" + resUrl + '\'' +
        ", isSupported=" + isSupported +
        '}';
  }

  /**
   * Keeps only the chain, contract address and token id, for example WalletNft{blockchain='SOL',
   * contractAddress='abc', tokenId='7'}.
   */
  public String toSimpleString() {
    return "WalletNft{" +
        "blockchain='" + blockchain + '\'' +
        ", contractAddress='" + contractAddress + '\'' +
        ", tokenId='" + tokenId + '\'' +
        '}';
  }
}
