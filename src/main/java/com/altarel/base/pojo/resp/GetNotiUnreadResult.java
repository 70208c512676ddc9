/*
 * Response with one unread count, read as an int and 0 when absent.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetNotiUnreadResult implements Serializable {

    @SerializedName("unread_count")
    public int unreadCount;
}
