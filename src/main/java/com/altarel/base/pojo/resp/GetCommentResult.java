/*
 * One page of comments with a total count, an offset, and has_more as an integer flag rather than
 * a boolean.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetCommentResult implements Serializable {

    @SerializedName("total_count")
    public int totalCount;
    @SerializedName("offset")
    public int offset;
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("items")
    public List<Comment> comments;
}
