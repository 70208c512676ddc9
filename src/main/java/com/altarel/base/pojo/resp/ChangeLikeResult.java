/*
 * Response carrying the like count returned after a like change.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeLikeResult implements Serializable {

    @SerializedName("like_count")
    public int likeCount;
}
