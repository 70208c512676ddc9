/*
 * Response with the user's app settings; its three flag keys match those UpdateSettingsModel
 * sends, and each int reads 0 when its key is absent.
 */
package com.altarel.base.pojo.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppSetting implements Serializable {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("notification_enable")
    public int notificationEnable;
    @SerializedName("post_privacy_enable")
    public int postPrivacyEnable;
    @SerializedName("watermask_enable")
    public int watermaskEnable;

}
