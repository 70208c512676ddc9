/*
 * Builds a Gson payload that carries only message ids, plus a payload_type marker. One overload
 * takes a list of Message objects and a caller-supplied user id. The other takes a single
 * LoveRingMessage, reads the sender id from the message itself and always sets payload_type to
 * "1".
 */
package com.altarel.base.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AckMessageReal implements Serializable {
    @SerializedName("from_id")
    public String fromId;

    @SerializedName("messages")
    public List<MessagesDTO> messages;
    @SerializedName("payload_type")
    public String payload_type;

    public static class MessagesDTO implements Serializable {


        @SerializedName("msg_id")
        public String msgId;


    }

    public static AckMessageReal prepareAckMessages(List<Message> messages, String userId) {
        AckMessageReal ackMessage = new AckMessageReal();
        ackMessage.fromId = userId;
        // A null or empty list leaves messages null, and payload_type is never set here, so only
        // from_id is filled.
        if (messages != null && !messages.isEmpty()) {
            List<MessagesDTO> list = new ArrayList<>();
            for (Message message : messages) {
                MessagesDTO messagesDTO = new MessagesDTO();
                messagesDTO.msgId = message.msgId;
                list.add(messagesDTO);
            }
            ackMessage.messages = list;
        }
        return ackMessage;
    }


    public static AckMessageReal prepareAckMessages(LoveRingMessage message) {
        AckMessageReal ackMessage = new AckMessageReal();
        ackMessage.payload_type = "1";
        // With a null message the result carries only payload_type, and fromId and messages stay
        // null.
        if (message != null) {
            ackMessage.fromId = message.userId;
            List<MessagesDTO> list = new ArrayList<>();
            MessagesDTO messagesDTO = new MessagesDTO();
            messagesDTO.msgId = message.msgId;
            list.add(messagesDTO);
            ackMessage.messages = list;
        }
        return ackMessage;
    }

}
