/*
 * Startup payload of popup notices and banners, plus the helpers that act on a tapped item.
 * openBanner and openNotice both pass the item's link type and link to handleJump, which calls
 * ShareUtils.openUrl only for an outer link with a non-empty URL. The string constants name the
 * values used for pop type, link type and banner position, and the int constants name the button
 * flag.
 */
package com.altarel.base.pojo.resp;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.utils.ShareUtils;

import java.io.Serializable;
import java.util.List;

public class InitResult implements Serializable {
    public static final String NOTICE_POP_TYPE_ACTIVITY = "active";
    public static final String NOTICE_POP_TYPE_UPDATE = "force_update";
    public static final int NOTICE_BUTTON_HIDE = 0;
    public static final int NOTICE_BUTTON_SHOW = 1;

    /**
     * Each of these inner-link strings ends with an underscore; handleJump takes no action on
     * inner links.
     */
    public static final String INNER_LINK_LENS_CAM = "lens_view_cam_page_";
    public static final String INNER_LINK_LENS_VIDEO = "lens_view_video_page_";
    public static final String INNER_LINK_STICKER_COLLECTION = "sticker_collection_page_";
    public static final String INNER_LINK_STICKER_ARTIST = "artist_profile_page_";

    public static final String LINK_TYPE_INNER = "app_inner_link";
    public static final String LINK_TYPE_OUT = "app_out_link";

    public static final String BANNER_POSITION_HOME = "home";
    public static final String BANNER_POSITION_STORE = "sticker_store";

    @SerializedName("popup_notices")
    public List<AppNotification> popupNotices;
    @SerializedName("banners")
    public List<AppBanner> banners;


    /**
     * Banner entry; openBanner uses only its linkType and link, and the other fields are left to
     * the caller.
     */
    public static class AppBanner implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("media_url")
        public String mediaUrl;
        @SerializedName("link")
        public String link;
        @SerializedName("link_type")
        public String linkType;
        @SerializedName("position")
        public String position;
        @SerializedName("order")
        public int order;
        @SerializedName("online")
        public int online;


        @Override
        public String toString() {
            // The printed label is BannersDTO, not AppBanner, so search logs for that name.
            return "BannersDTO{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", mediaUrl='" + mediaUrl + '\'' +
                    ", link='" + link + '\'' +
                    ", linkType='" + linkType + '\'' +
                    ", position='" + position + '\'' +
                    ", order=" + order +
                    ", online=" + online +
                    '}';
        }
    }

    /**
     * Popup notice; openNotice uses only linkType and link, while popType and button hold the
     * values the NOTICE_ constants name.
     */
    public static class AppNotification implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("text")
        public String text;
        @SerializedName("media_url")
        public String mediaUrl;
        @SerializedName("link")
        public String link;
        @SerializedName("link_type")
        public String linkType;
        @SerializedName("pop_type")
        public String popType; // active  /force_update
        @SerializedName("button")
        public int button;// 1 展示按钮    0不展示
        @SerializedName("order")
        public int order;
        /**
         * Kept as a raw string; no version comparison is done here.
         */
        @SerializedName("app_version")
        public String appVersion;
        @SerializedName("online")
        public int online;
        @SerializedName("id")
        public int id;


    }


    /**
     * Does nothing for inner links or for a null or empty link, so a tap on a banner can have no
     * effect.
     */
    public static void openBanner(Activity activity, AppBanner appBanner) {
        handleJump(activity, appBanner.linkType, appBanner.link);
    }

    public static void openNotice(Activity activity, AppNotification notice) {
        handleJump(activity, notice.linkType, notice.link);
    }

    // Only outer links are opened; other link types are ignored
    private static void handleJump(Activity activity, String linkType, String link) {
        // equals is called on the constant, so a null link type is treated as not an outer link.
        if (LINK_TYPE_OUT.equals(linkType)) {
            // Skips null and empty strings, so openUrl is never called without a URL.
            if (!TextUtils.isEmpty(link)) {
                ShareUtils.openUrl(activity, link);
            }
        }
    }

}
