/*
 * Holds a post creator's id, avatar URL, user name and planet type; Feed copies all four into a
 * CommentCreator.
 */
package com.altarel.base.pojo.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedCreator implements Serializable {

  @SerializedName("id")
  public String id;

  @SerializedName("profile_img_url")
  public String profileImgUrl;

  @SerializedName("user_name")
  public String userName;

  @SerializedName("planet_type")
  public int planetType;
}
