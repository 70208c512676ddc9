/*
 * Holds the current user's relation to another user, read by Gson. It covers match and channel
 * status, three counts, follow status and block flags, with defaults of 0 when keys are absent.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserRelation implements Serializable {

    /**
     * These are the values of followStatus, which defaults to FOLLOW_STATUS_NORMAL.
     */
    public static final int FOLLOW_STATUS_NORMAL = 0;
    public static final int FOLLOW_STATUS_FOLLOWING = 1;

    @SerializedName("match_status")
    public int match_status;

    @SerializedName("channel_status")
    public int channel_status;

    @SerializedName("follower_count")
    public int followerCount = 0;

    @SerializedName("followee_count")
    public int followeeCount = 0;

    @SerializedName("friends_count")
    public int friendsCount = 0;

    @SerializedName("follow_status")
    public int followStatus = FOLLOW_STATUS_NORMAL;

    @SerializedName("block_status")
    public int blockStatus = 0;

    @SerializedName("blocked_status")
    public int blockedStatus = 0;
}
