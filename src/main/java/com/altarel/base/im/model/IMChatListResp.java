/*
 * Gson model of a paged conversation list. Each ChatsDTO entry carries a chat id, an unread count,
 * its top messages as UnReadMsg items and a chat state. hasMore is set to false both by its
 * initializer and by the constructor, so a response without has_more reads as false.
 */
package com.altarel.base.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IMChatListResp implements Serializable {
    public IMChatListResp() {
        hasMore = false;
    }


    @SerializedName("has_more")
    public boolean hasMore = false;

    @SerializedName("chats")
    public List<ChatsDTO> chats;

    public static class ChatsDTO implements Serializable {
        public ChatsDTO() {
        }

        @SerializedName("chat_id")
        public String chatId;

        @SerializedName("unread_count")
        public int unreadCount;

        @SerializedName("top_message")
        public List<UnReadMsg> topMessage;

        @SerializedName("chat_state")
        public MessageChatState chatState;


    }
}
