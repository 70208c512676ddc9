/*
 * Gson model of a love-ring message: the sender's id and profile details, plus a list of shared
 * interests. Each interest is an id and a label, and the label stays an empty string when the key
 * is absent. AckMessageReal builds its acknowledgement from this model's msgId and userId.
 */
package com.altarel.base.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LoveRingMessage implements Serializable {
    public LoveRingMessage() {
    }

    @SerializedName("msg_id")
    public String msgId;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("planet_type")
    public int planetType;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("age")
    public int age;
    @SerializedName("country")
    public String country;
    @SerializedName("gender")
    public int gender;
    @SerializedName("common_interests")
    public ArrayList<CommonInterests> commonInterests;

    public static class CommonInterests implements Serializable {
        public CommonInterests() {
        }

        @SerializedName("id")
        public int id;
        @SerializedName("label")
        public String label = "";
    }
}
