/*
 * Wraps one feed entry parsed by Gson: the post's content under the "feed" key and its relation
 * flags under "relation". It also carries fields that have no serialized name: batchId, the
 * fetched comment result and a comment cache. feedContentToComment builds a Comment from the
 * post's own text and creator.
 */
package com.altarel.base.pojo.feed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.resp.Comment;
import com.altarel.base.pojo.resp.CommentCreator;
import com.altarel.base.pojo.resp.GetCommentResult;

import java.io.Serializable;
import java.util.ArrayList;

public class Feed extends BaseFeed implements Serializable {

  public static final int FEED_TYPE_IMAGE = 0;
  public static final int FEED_TYPE_GIF = 1;
  public static final int FEED_TYPE_VIDEO = 2;

  @SerializedName("feed")
  public FeedContent content;

  @SerializedName("relation")
  public FeedRelation relation;

  public String batchId;

  public GetCommentResult commentResult;

  /**
   * Starts as an empty list rather than null, so callers can add to it at once.
   */
  public ArrayList<Comment> cacheComment = new ArrayList<>();

  /**
   * Returns null when the post text is null or empty. Otherwise it copies the creator's id, avatar
   * URL, name and planet type, plus the text and create time. Both content and content.creator
   * must be non-null.
   */
  public Comment feedContentToComment() {
    if (TextUtils.isEmpty(content.content)) {
      return null;
    }

    Comment comment = new Comment();
    comment.creator = new CommentCreator();
    comment.creator.id = content.creator.id;
    comment.creator.profileImgUrl = content.creator.profileImgUrl;
    comment.creator.userName = content.creator.userName;
    comment.creator.planetType = content.creator.planetType;

    comment.content = content.content;
    comment.createTime = content.createTime;

    return comment;
  }
}
