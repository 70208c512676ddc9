/*
 * Gson model of one message in chat list and chat detail responses: id, sender, content as a plain
 * string, and a timestamp.
 */
package com.altarel.base.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnReadMsg implements Serializable {
    public UnReadMsg() {
    }

    @SerializedName("id")
    public String id;
    @SerializedName("sender")
    public String sender;
    @SerializedName("content")
    public String content;
    @SerializedName("timestamp")
    public long timestamp;
}
