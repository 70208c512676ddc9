/*
 * Holds the contract address, image URL and name of an NFT attached to a post.
 */
package com.altarel.base.pojo.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedNftContract implements Serializable {

  @SerializedName("address")
  public String address;

  @SerializedName("img_url")
  public String imgUrl;

  @SerializedName("name")
  public String name;

}
