/*
 * Holds a jump target read by Gson: an int jump_type with destination and content strings, the
 * same keys that Jump uses.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeBannerLink implements Serializable {
    @SerializedName("jump_type")
    public int jumpType;

    @SerializedName("destination")
    public String destination;

    @SerializedName("content")
    public String content;

}
