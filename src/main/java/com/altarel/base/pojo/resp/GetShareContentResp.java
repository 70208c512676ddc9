/*
 * Response holding a single share link string.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

public class GetShareContentResp {
    @SerializedName("link")
    public String link;
}
