/*
 * Holds the post privacy flag from the server, which defaults to 0 when the key is absent.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSetting implements Serializable {

    /**
     * Gson skips static fields by default, so these two follow status codes are never read from or
     * written to JSON.
     */
    public static final int FOLLOW_STATUS_FOLLOWING = 1;
    public static final int FOLLOW_STATUS_NORMAL = 0;

    @SerializedName("post_privacy_enable")
    public int postPrivacyEnabled = 0;

}
