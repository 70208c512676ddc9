/*
 * Bundles three lists of NftAssets read from camelCase JSON keys; Gson leaves any list that is
 * absent from the JSON as null.
 */
package com.altarel.base.pojo.nft;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NftCompose implements Serializable {

  @SerializedName("myTrendNFTs")
  public List<NftAssets> myTrendNFTs;

  @SerializedName("myTrendCollection")
  public List<NftAssets> myTrendCollection;

  @SerializedName("trendCollection")
  public List<NftAssets> trendCollection;
}
