/*
 * Request body with three integer app settings, notification, post privacy and watermask, under
 * "data"; AppSetting reads back the same keys.
 */
package com.altarel.base.pojo.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateSettingsModel implements Serializable {
    @SerializedName("data")
    public DataDTO data;

    public UpdateSettingsModel(int notificationEnable, int postPrivacyEnable, int watermaskEnable) {
        data = new DataDTO();
        data.notificationEnable = notificationEnable;
        data.postPrivacyEnable = postPrivacyEnable;
        data.watermaskEnable = watermaskEnable;
    }

    public static class DataDTO {
        /**
         * The constructor sets all three fields, so every key is always sent.
         */
        @SerializedName("notification_enable")
        public Integer notificationEnable;
        @SerializedName("post_privacy_enable")
        public Integer postPrivacyEnable;
        @SerializedName("watermask_enable")
        public Integer watermaskEnable;
    }
}
