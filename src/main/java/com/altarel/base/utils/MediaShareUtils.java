package com.altarel.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's social pages: in the social app when installed, otherwise in the browser.
 */
public class MediaShareUtils {

    public static boolean isInstall(Context context, String packageName) {
        return context != null && SysUtils.isAppInstalled(context, packageName);
    }

    public static void toThirdApp(Activity activity, String packageName, String url) {
        if (activity == null || activity.isFinishing()) return;
        if (isInstall(activity, packageName)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName));
                return;
            } catch (Exception ignored) {
            }
        }
        ShareUtils.openUrl(activity, url);
    }
}
