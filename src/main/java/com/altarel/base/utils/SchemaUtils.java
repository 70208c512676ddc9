/*
 * Turns a home-banner link into navigation: a logged-out user is sent to the entry screen, and
 * otherwise jumpType selects a web page, the Play Store, a routed screen or the system settings.
 * Unknown types and the referral type do nothing.
 */
package com.altarel.base.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.account.login.EntryActivity;
import com.altarel.base.pages.web.WebViewActivity;
import com.altarel.base.pojo.HomeBannerLink;

public class SchemaUtils {

    public static final int TYPE_APP_STORE = 2;
    public static final int TYPE_URL = 1;
    public static final int TYPE_SETTINGS = 30;
    public static final int TYPE_REFERRAL = 10; //邀请好友
    public static final int TYPE_WALLET = 11; //钱包
    public static final int TYPE_TASK = 12; //任务

    public static void handleHomeLink(Context context, HomeBannerLink homeLink) {
        // The login check comes before any type check, so a logged-out user reaches the entry
        // screen whatever the link type.
        if (homeLink == null) return;
        if (!AppMgr.getInstance().isLogin()) {
            EntryActivity.start(context);
            return;
        }

        if (homeLink.jumpType == TYPE_URL) {
            WebViewActivity.start(context, homeLink.content, homeLink.destination.startsWith("http") ? homeLink.destination :"https://" + homeLink.destination);
        } else if (homeLink.jumpType == TYPE_APP_STORE) {
            ShareUtils.reviewInPlayStore(context);
        } else if (homeLink.jumpType == TYPE_REFERRAL) {
            // 邀请类型不做处理
        } else if (homeLink.jumpType == TYPE_WALLET) {
            ARouter.getInstance().build("/wallet/activity").navigation();
        } else if (homeLink.jumpType == TYPE_TASK) {
            ARouter.getInstance().build("/task/taskCenterActivity").navigation();
        } else if (homeLink.jumpType == TYPE_SETTINGS) {
            ShareUtils.openSysSettings(context);
        }

    }

    public static boolean tryToHandleUrl(Context context, String url) {
        // Returns whatever ShareUtils.openUrlBySystem reports for the URL.
        return ShareUtils.openUrlBySystem(context, url);
    }
}
