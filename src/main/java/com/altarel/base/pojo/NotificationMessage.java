/*
 * Holds one notification read by Gson: its id, type, sender, raw content string, creation time and
 * sending user, plus a local read flag. getFeedFromContent parses the content string as JSON and
 * turns its post object into a FeedContent. The MESSAGE_TYPE_ constants name messageType values,
 * and the SECTION_ constants number the list sections.
 */
package com.altarel.base.pojo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.pojo.feed.FeedContent;
import com.altarel.base.utils.GsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationMessage implements Serializable {
    public static final int MESSAGE_TYPE_FOLLOW = 1;
    public static final int MESSAGE_TYPE_LIKE = 2;
    public static final int MESSAGE_TYPE_COMMENT = 3;
    public static final int MESSAGE_TYPE_OFFICIAL = 4;

    //1.关注列表 2.赞和评论 3.官方通知
    public static final int SECTION_FOLLOW = 1;
    public static final int SECTION_LIKE_COMMENT= 2;
    public static final int SECTION_OFFICIAL= 3;

    @SerializedName("message_id")
    public int messageId;

    @SerializedName("message_type")
    public int messageType;

    /**
     * Defaults to "", so it is not null when the JSON has no from key.
     */
    @SerializedName("from")
    public String from = "";

    @SerializedName("content")
    public String content;

    @SerializedName("create_ts")
    public long createTs;

    @SerializedName("user_from")
    public User userFrom;

    /**
     * 默认0是未读
     * 1是已读
     */
    public int readed = 0;

    /**
     * 将content中的post解析成FeedContent
     */
    public FeedContent getFeedFromContent() {
        // Returns null for null or empty content, and for content that is not JSON or has no post
        // object. For example, content {"post":{...}} yields the inner object parsed as a
        // FeedContent. Only JSONException is caught here.
        try {
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(content);
            // getJSONObject throws JSONException when "post" is missing or is not an object, which
            // the catch turns into null.
            JSONObject postJson = jsonObject.getJSONObject("post");
            return GsonUtils.parse(postJson.toString(), FeedContent.class);
        } catch (JSONException e) {
            return null;
        }
    }
}
