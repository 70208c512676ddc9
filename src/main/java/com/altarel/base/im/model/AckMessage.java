/*
 * Builds a Gson payload that carries a sender id and, for each given Message, its msgId and a
 * timestamp under snake_case keys. prepareAckMessages is the only builder and fills one
 * MessagesDTO per message, in input order.
 */
package com.altarel.base.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AckMessage implements Serializable {
    @SerializedName("from_id")
    public String fromId;

    @SerializedName("messages")
    public List<MessagesDTO> messages;

    public static class MessagesDTO implements Serializable {


        @SerializedName("msg_id")
        public String msgId;
        @SerializedName("timestamp")
        public long timestamp;


    }

    public static AckMessage prepareAckMessages(List<Message> messages, String userId) {
        AckMessage ackMessage = new AckMessage();
        ackMessage.fromId = userId;
        // A null or empty list leaves messages null, so only from_id is set.
        if (messages != null && !messages.isEmpty()) {
            List<MessagesDTO> list = new ArrayList<>();
            for (Message message : messages) {
                MessagesDTO messagesDTO = new MessagesDTO();
                messagesDTO.msgId = message.msgId;
                // The timestamp is taken from createTime only while pubnubTimeToken is 0;
                // otherwise it stays at the long default 0.
                if (message.pubnubTimeToken == 0) {
                    messagesDTO.timestamp = message.createTime;
                }
                list.add(messagesDTO);
            }
            ackMessage.messages = list;
        }
        return ackMessage;
    }
}
