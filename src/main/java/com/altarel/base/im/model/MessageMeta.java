/*
 * Small Gson model that identifies a message by id, type, recipient and key id. The four-argument
 * constructor fixes the app version. Message.getMeta builds one and passes its appType argument as
 * keyId.
 */
package com.altarel.base.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageMeta implements Serializable {

    public MessageMeta() {
    }

    public MessageMeta(String toId, int msgType, String msgId, String keyId) {
        this.toId = toId;
        this.msgType = msgType;
        this.msgId = msgId;
        this.keyId = keyId;
        this.appVersion = "3.1.0";
    }

    @SerializedName("msg_id")
    public String msgId;
    @SerializedName("msg_type")
    public int msgType;

    @SerializedName("key_id")
    public String keyId;
    @SerializedName("to_id")
    public String toId;
    @SerializedName("app_version")
    public String appVersion;

}
