/*
 * Holds a jump target read by Gson, with the same keys and field types as HomeBannerLink:
 * jump_type, destination and content.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Jump implements Serializable {

    @SerializedName("jump_type")
    public int jumpType;

    @SerializedName("destination")
    public String destination;

    @SerializedName("content")
    public String content;
}
