/*
 * Holds a banner item read by Gson: an id, a resource string and a HomeBannerLink jump target.
 */
package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeBanner implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("resource")
    public String resource;

    @SerializedName("jump")
    public HomeBannerLink jump;
}
