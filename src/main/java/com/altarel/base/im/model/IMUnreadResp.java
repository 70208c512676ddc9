/*
 * Gson model of a response that holds a single unread message count.
 */
package com.altarel.base.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IMUnreadResp implements Serializable {
    @SerializedName("unread_count")
    public int unreadCount;
}
