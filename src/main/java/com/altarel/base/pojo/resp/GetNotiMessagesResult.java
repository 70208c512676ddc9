/*
 * A list of notification messages; here has_more is a boolean, unlike the integer has_more flags
 * in GetFeedsResult and GetCommentResult.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.NotificationMessage;

import java.io.Serializable;
import java.util.List;

public class GetNotiMessagesResult implements Serializable {

    @SerializedName("messages")
    public List<NotificationMessage> messages;
    @SerializedName("has_more")
    public boolean hasMore;
}
