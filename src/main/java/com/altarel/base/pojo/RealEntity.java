package com.altarel.base.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RealEntity implements Serializable {

    @SerializedName("android_res_url")
    private String android_res_url;

    public String getAndroid_res_url() {
        return android_res_url;
    }
}
