/*
 * Holds a notice button: a title plus a HomeBannerLink jump target, both read from JSON by Gson.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppNoticeButton implements Serializable {
    @SerializedName("title")
    public String title;

    @SerializedName("jump")
    public HomeBannerLink jump;
}
