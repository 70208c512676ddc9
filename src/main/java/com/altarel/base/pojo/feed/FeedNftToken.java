/*
 * Holds the token id, image URL and name of an NFT attached to a post.
 */
package com.altarel.base.pojo.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedNftToken implements Serializable {

  @SerializedName("id")
  public String id;

  @SerializedName("img_url")
  public String imgUrl;

  @SerializedName("name")
  public String name;

}
