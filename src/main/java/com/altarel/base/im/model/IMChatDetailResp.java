/*
 * Gson model of one conversation's detail response: chat id, peer, chat state and a page of
 * messages, with has_more reading false when the key is absent.
 */
package com.altarel.base.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IMChatDetailResp implements Serializable {
    @SerializedName("has_more")
    public boolean hasMore = false;

    @SerializedName("chat_id")
    public String chatId;

    @SerializedName("chat_user")
    public String chatUser;

    @SerializedName("chat_state")
    public MessageChatState chatState;

    @SerializedName("messages")
    public List<UnReadMsg> messages;
}
