/*
 * Holds a post's relation flags as JSON ints: follow status, thumbs-up and match status.
 */
package com.altarel.base.pojo.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedRelation implements Serializable {

  /**
   * Values for followStatus; nothing here restricts the field to these two.
   */
  public static final int FOLLOW_STATUS_NORMAL = 0;
  public static final int FOLLOW_STATUS_FOLLOWING = 1;

  @SerializedName("follow_status")
  public int followStatus;

  @SerializedName("thumb_up")
  public int thumbUp;

  @SerializedName("match_status")
  public int match_status;


}
