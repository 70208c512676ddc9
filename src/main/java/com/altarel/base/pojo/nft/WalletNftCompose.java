/*
 * Pairs a contract with the list of WalletNft items read under "nfts"; expanded is a client-side
 * flag that starts false.
 */
package com.altarel.base.pojo.nft;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WalletNftCompose implements Serializable {

  @SerializedName("collection")
  public WalletNftContract collection;

  @SerializedName("nfts")
  public List<WalletNft> nfts;

  public boolean expanded = false;

}
