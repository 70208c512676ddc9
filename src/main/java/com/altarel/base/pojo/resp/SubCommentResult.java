/*
 * A paged list of replies as Gson reads it: Comment items, an offset, a total count and an int
 * has_more flag. Comment resolves from this package because no import names it.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubCommentResult implements Serializable {
    @SerializedName("has_more")
    public int hasMore;

    @SerializedName("offset")
    public int offset;

    @SerializedName("items")
    public List<Comment> items;

    @SerializedName("total_count")
    public int totalCount;
}
