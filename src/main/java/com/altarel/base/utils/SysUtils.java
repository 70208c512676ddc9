package com.altarel.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.altarel.base.app.AppMgr;
import com.altarel.base.app.Initializer;
import com.altarel.base.dialogs.InvitationHostDialog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.LoginVerifyParams;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.resp.InitResult;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Device, screen and display helpers. Times are epoch milliseconds; values below 1e11 are taken as
 * seconds.
 */
public class SysUtils {

    private static final Random RANDOM = new Random();

    public interface OnGoogleAdIdBack {
        void onGoogleAdIdBack(String adId);
    }

    private static DisplayMetrics metrics(Context context) {
        if (context == null) context = AppMgr.getInstance().getContext();
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        return dip2px(null, dp);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics(null).widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight() {
        return metrics(null).heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static int systemDimen(Context context, String name) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasConnection(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Login result (request 4116): when the account was activated with an invitation code, the
     * inviting user is offered to follow.
     */
    public static void handleLoginInvitatePart(BaseActivity<?> activity, Intent data) {
        if (data == null || !(data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT) instanceof LoginVerifyParams)) {
            return;
        }
        LoginVerifyParams params = (LoginVerifyParams) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
        if (params.verifiedType == LoginVerifyParams.VERIFIED_TYPE_ACTIVATE_CODE && params.activateHostUser != null) {
            new InvitationHostDialog().showDialog(activity, params.activateHostUser);
        }
    }

    public static boolean isForeground(Activity activity, String className) {
        if (activity == null || TextUtils.isEmpty(className)) return false;
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && className.equals(tasks.get(0).topActivity.getClassName());
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppMgr.getInstance().getContext()).areNotificationsEnabled();
    }

    /**
     * Opens this app's notification settings, where the user can switch notifications on.
     */
    public static void startRequestNotificationPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null)).addFlags(intent.getFlags()));
        }
    }

    public static void openGooglePlay(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        ShareUtils.reviewInPlayStore(activity);
    }

    /**
     * The device id is made once, kept under PrefsUtils.DID, and survives logout.
     */
    public static synchronized String getDeviceId() {
        String id = PrefsUtils.getString(PrefsUtils.DID);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            PrefsUtils.saveString(PrefsUtils.DID, id);
        }
        return id;
    }

    /**
     * The ad id is read off the main thread and delivered on it; "" when unavailable.
     */
    public static void getGoogleAdId(Context context, OnGoogleAdIdBack back) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ThreadPool.getInstance().execute(() -> {
            String id = "";
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(app);
                if (info != null && info.getId() != null) id = info.getId();
            } catch (Throwable ignored) {
            }
            String result = id;
            new Handler(Looper.getMainLooper()).post(() -> back.onGoogleAdIdBack(result));
        });
    }

    /**
     * e.g. "GMT+08:00" or "GMT-03:30".
     */
    public static String getFormattedTimeZone() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Both bounds included.
     */
    public static int getRandomInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * The media url of a random home banner, or null when there is none.
     */
    public static String getRandomImage() {
        List<InitResult.AppBanner> banners = Initializer.getInstance().getBannersByPosition(InitResult.BANNER_POSITION_HOME);
        return banners.isEmpty() ? null : banners.get(RANDOM.nextInt(banners.size())).mediaUrl;
    }

    public static List<Object> getTestObjs(int count) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < count; i++) list.add(new Object());
        return list;
    }

    public static boolean isRecycleReachedBottom(RecyclerView recyclerView) {
        return recyclerView != null && !recyclerView.canScrollVertically(1);
    }

    private static long toMillis(long time) {
        return time < 100000000000L ? time * 1000 : time;
    }

    /**
     * Two chat messages within five minutes share one time label.
     */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(toMillis(time1) - toMillis(time2)) < 5 * DateUtils.MINUTE_IN_MILLIS;
    }

    /**
     * Chat times: "14:05" today, "Yesterday 14:05", "Mar 3 14:05" this year, else "2023-03-03 14:05".
     */
    public static String getTimeDisplayNew(long time) {
        long ms = toMillis(time);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(ms);
        String hm = new SimpleDateFormat("HH:mm", Locale.US).format(new Date(ms));
        if (DateUtils.isToday(ms)) return hm;
        if (DateUtils.isToday(ms + DateUtils.DAY_IN_MILLIS)) return "Yesterday " + hm;
        String pattern = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "MMM d HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(ms));
    }

    /**
     * Relative times: "Just now", "5m", "3h", "2d", then "Mar 3" or "Mar 3, 2023".
     */
    public static String getTimeDisplay(long time) {
        long ms = toMillis(time);
        long diff = Math.max(0, System.currentTimeMillis() - ms);
        if (diff < DateUtils.MINUTE_IN_MILLIS) return "Just now";
        if (diff < DateUtils.HOUR_IN_MILLIS) return diff / DateUtils.MINUTE_IN_MILLIS + "m";
        if (diff < DateUtils.DAY_IN_MILLIS) return diff / DateUtils.HOUR_IN_MILLIS + "h";
        if (diff < DateUtils.WEEK_IN_MILLIS) return diff / DateUtils.DAY_IN_MILLIS + "d";
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(ms);
        String pattern = Calendar.getInstance().get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "MMM d" : "MMM d, yyyy";
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(ms));
    }

    /**
     * e.g. "2023-03-03 14:05:09".
     */
    public static String formatTimeFull(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(toMillis(time)));
    }

    public static String getLikeCommentsCountDisplay(int count) {
        return StrUtils.formatCount(count);
    }

    /**
     * Birth dates travel as "yyyy-MM-dd".
     */
    public static String formatBirthday(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * Whole years since a "yyyy-MM-dd" birth date; 0 when it cannot be read.
     */
    public static int getAgeFromBirthday(String birthday) {
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                    < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) age--;
            return Math.max(age, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Gender codes: 1 male, 2 female.
     */
    public static String getGenderDisplay(int gender) {
        return gender == User.GENDER_MALE ? "Male" : gender == User.GENDER_FEMALE ? "Female" : "";
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String getClipText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) return null;
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }
}
