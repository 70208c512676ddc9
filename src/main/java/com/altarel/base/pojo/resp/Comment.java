/*
 * Gson model of a comment with its creator and nested sub-comments; expand and loading have no
 * SerializedName and hold state on the client side.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("parent_id")
    public String parentId;
    @SerializedName("content")
    public String content;
    @SerializedName("creator")
    public CommentCreator creator;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("sub_comments")
    public SubCommentResult subComments;

    /**
     * Starts as true, so sub-comments begin expanded unless changed.
     */
    public boolean expand = true;//是否展开二级评论
    public boolean loading = false;

}
