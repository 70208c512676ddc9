/*
 * Gson model of per-chat state attached to messages and chat responses; it carries only the
 * super_like value.
 */
package com.altarel.base.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageChatState implements Serializable {

    public MessageChatState() {
    }

    @SerializedName("super_like")
    public int superLike;

}
