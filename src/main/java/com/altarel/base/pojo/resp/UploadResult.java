/*
 * Holds only the url string returned for an upload; a missing key leaves it null.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadResult implements Serializable {
    @SerializedName("url")
    public String url;

}
