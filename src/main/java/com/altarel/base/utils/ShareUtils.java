/*
 * Sends the user out of the app through Android intents: store pages, a mail composer, web links,
 * the app settings page, the system share sheet, and direct shares of a file plus text to one
 * named app. The file-sharing methods turn a path into a content URI through FileProvider on API
 * 24 and up, or a plain file URI below that, then pick a MIME type and start the activity.
 * getImageContentUri instead finds or registers an image row in MediaStore. createSbtShareUrl
 * builds a share page URL and hands the finished link to a ShareCreateLinkListener from inside a
 * link-generator callback. The class keeps no state besides its constants.
 */
package com.altarel.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.altarel.base.R;
import com.altarel.base.analystic.AppsFlyerMgr;
import com.altarel.base.analystic.FirebaseMgrKt;
import com.altarel.base.app.AppMgr;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ShareUtils {

    /**
     * Used only for the debug log in ensureSmsShareFileExists.
     */
    private static final String TAG = "ShareUtils";

    /**
     * The share methods check installation with these constants but pass the same values to
     * setPackage as string literals, so a package change has to be made in both places.
     */
    public static final String TWITTER_PKG = "com.twitter.android";
    public static final String TIKTOK_PKG = "com.ss.android.ugc.trill";
    public static final String TIKTOK_PKG_2 = "com.zhiliaoapp.musically";
    public static final String SNAPCHAT_PKG = "com.snapchat.android";
    public static final String INSTAGRAM_PKG = "com.instagram.android";

    //Browser Wallet package name
    public static final String TRUST_WALLET_PKG = "com.wallet.crypto.trustapp";
    public static final String COINBASE_WALLET_PKG = "org.toshi";
    public static final String BINANCE_PKG = "com.binance.dev";
    public static final String OKX_PKG = "com.okinc.okex.gp";
    public static final String BYBIT_PKG = "com.bybit.app";
    public static final String METAMASK_PKG = "io.metamask";

    public static final String INSTAGRAM_PAGE = "https://www.instagram.com/exampleapp_/";

    public static final String FEEDBACK_MAIL = "feedback@mail.example";

    public static final String DISCORD_URL = "https://discord.gg/exampleinvite";
    public static final String DISCORD_PKG = "com.discord";

    public static final String INSTAGRAM_URL = "https://www.instagram.com/examplebrand/";
    public static final String TIKTOK_URL = "https://www.tiktok.com/@examplebrand";
    public static final String TWITTER_URL = "https://twitter.com/examplebrand";
    public static final String TWITTER_DISCOVER_PAGE = "https://twitter.com/exampleapp";
    private static final String TWITTER_NAME = "exampleapp";

    public static final String TERMS_URL = "https://www.brand.example/terms";
    public static final String PRIVACY_URL = "https://www.brand.example/privacy";
    public static final String WALLET_PRIVACY_URL = "https://wallet.example/privacy";
    public static final String WALLET_TERMS_URL = "https://wallet.example/terms";

    private static final String PARTNERSHIP_PAGE = "https://airtable.com/shrExampleForm01";
    private static final String PARTNERSHIP_PAGE_NEW = "https://airtable.com/shrExampleForm02";

    /**
     * 获取图片的Content URI，用于分享
     *
     * @param context         上下文
     * @param outputImageFile 图片文件
     * @return Content URI
     */
    public static Uri getImageContentUri(Context context, File outputImageFile) {
        String filePath = outputImageFile.getAbsolutePath();
        // The match is on the exact absolute-path string in the DATA column, so a file stored
        // under a different path spelling is not found and falls through to the insert branch.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            // _ID is the only projected column, and the cursor is closed on both branches before
            // anything is returned.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // A file that is on disk but not yet in MediaStore is registered by inserting its
            // path, and the URI of the new row is returned.
            if (outputImageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                // Callers must handle null, which is returned when the file is neither indexed nor
                // present on disk.
                return null;
            }
        }
    }

    /**
     * 将应用内分享图拷贝到公共目录
     * @return 拷贝后的文件路径
     */
    private static String ensureSmsShareFileExists() {
        // Copies the bundled raw image into the public Documents directory once and returns its
        // absolute path.
        File publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        File file = new File(publicDir, "sms_share_real.png");
        try {
            Log.d(TAG, "ensureSmsShareFileExists " + file.getAbsolutePath());
            // An existing file is never overwritten, so after the first successful copy the
            // resource is no longer read.
            if (!file.exists()) {
                InputStream is = AppMgr.getInstance().getContext().getResources().openRawResource(R.raw.share_sms_img);
                FileUtils.copyFile(is, file);
            }
        } catch (IOException e) {
            // The path is still returned after an IOException, so the file at that path may not
            // exist.
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    public static void reviewInPlayStore(Context context) {
        if (context == null) {
            return;
        }
        String packageName = context.getPackageName();
        // Tries the market: scheme first. Only ActivityNotFoundException triggers the https store
        // fallback; any other exception from the first start propagates to the caller.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                context.startActivity(intent);
            } catch (Exception e) {
                // Failures of the web fallback are only printed, so the user sees nothing when
                // neither the store nor a browser can open.
                e.printStackTrace();
            }
        } 
    }

    public static void openMarket(Activity act, String packageName) {
        // Same two-step market-then-https fallback as reviewInPlayStore, but for any package. The
        // id is not checked, so a null packageName becomes "details?id=null".
        if (act == null || act.isFinishing()){
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            act.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                act.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 调用系统邮箱工具
     */
    public static void openMail(Activity act, String address, String mailTitle) {
        if (act == null || act.isFinishing()){
            return;
        }
        try {
            // ACTION_SENDTO with a mailto: URI limits the resolvers to mail apps; only the
            // recipient and the subject are filled in.
            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse("mailto:" + address));
            data.putExtra(Intent.EXTRA_SUBJECT, mailTitle);
            act.startActivity(data);
        } catch (Exception e) {
            //处理用户未安装邮箱工具
            ((BaseActivity)act).showRedSnack("Please install email client.");
            e.printStackTrace();
        }
    }

    public static void openUrl(Activity act, String url) {
        if (act == null || act.isFinishing()){
            return;
        }
        try {
            Log.e("TTTTTTTTTTTTTTTTTTJJJ","url = "+url);
            // Any failure, including a URL no app can handle, is printed and swallowed with no
            // message to the user.
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean openUrlBySystem(Context ctx, String url) {
        if (ctx == null) {
            return false;
        }
        try {
            // Returns true only when startActivity completes, so callers can use the false result
            // to run their own fallback. Any exception counts as failure.
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * share a file through the system chooser
     *
     * @param act
     * @param filePath
     */
    public static void shareSystem(Activity act, String filePath) {
        if (act == null || act.isFinishing()){
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri imageUri;
        // The returned URI is also used for the per-package grants below.
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // getUriForFile needs the file to lie under a path configured for this authority. This
            // method has no try block, so that failure, or a failure to start the chooser, reaches
            // the caller.
            imageUri = FileProvider.getUriForFile(act, "xyz.nbrlabs.riel.fileProvider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        if (filePath.endsWith(".mp4")) {
            intent.setType("video/*");
        } else {
            intent.setType("image/*");
        }
        Intent shareIntent = Intent.createChooser(intent, "Share to");
        // Every activity that resolves the chooser intent is granted read and write access to the
        // URI explicitly, on top of the flags set on the inner intent.
        List<ResolveInfo> resInfoList = act.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            act.grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        }
        act.startActivity(shareIntent);
    }

    public static void shareSystem(Activity act, String filePath, String content) {
        if (act == null || act.isFinishing()){
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri imageUri;
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(act, "xyz.nbrlabs.riel.fileProvider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("*/*");
        Intent shareIntent = Intent.createChooser(intent, "Share to");
        List<ResolveInfo> resInfoList = act.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            act.grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        }
        act.startActivity(shareIntent);
    }

    public static void shareTextSystem(Activity act, String content) {
        if (act == null || act.isFinishing()){
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // setFlags replaces any flags already on the intent, leaving FLAG_ACTIVITY_NEW_TASK as the
        // only flag on the inner send intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(Intent.createChooser(intent, "Share to"));
    }

    public static void shareInstagram(Activity act, String filePath, String content) {
        if (act == null || act.isFinishing()) {
            return;
        }
        // When the app is missing, a toast is shown and nothing is started; the same
        // check-then-target pattern repeats in the TikTok, Twitter and Snapchat methods.
        if (!SysUtils.isAppInstalled(act, INSTAGRAM_PKG)) {
            Toast.makeText(act, "Please install Instagram app", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            // The text extra is added only when content is non-empty; the other targeted shares
            // always put their text.
            if (!TextUtils.isEmpty(content)) {
                i.putExtra(Intent.EXTRA_TEXT, content);
            }
            File media = new File(filePath);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                uri = FileProvider.getUriForFile(act, "xyz.nbrlabs.riel.fileProvider", media);
            } else {
                uri = Uri.fromFile(media);
            }
            i.putExtra(Intent.EXTRA_STREAM, uri);
            if (filePath.endsWith(".mp4")) {
                i.setType("video/*");
            } else {
                i.setType("image/*");
            }
            // setPackage skips the chooser and sends the intent straight to that app. If the app
            // cannot take it, the exception is printed and swallowed.
            i.setPackage("com.instagram.android");
            act.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareTiktok(Activity act, String filePath) {
        if (act == null || act.isFinishing()){
            return;
        }
        // Only TIKTOK_PKG is checked, and the intent is sent to that same package.
        if (!SysUtils.isAppInstalled(act, TIKTOK_PKG)) {
            Toast.makeText(act, "Please install Tiktok app", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            // The text sent with the media is always this fixed greeting; callers cannot supply
            // their own.
            i.putExtra(Intent.EXTRA_TEXT, "Hello!");
            File media = new File(filePath);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                uri = FileProvider.getUriForFile(act, "xyz.nbrlabs.riel.fileProvider", media);
            } else {
                uri = Uri.fromFile(media);
            }
            i.putExtra(Intent.EXTRA_STREAM, uri);
            if (filePath.endsWith(".mp4")) {
                i.setType("video/*");
            } else {
                i.setType("image/*");
            }
            i.setPackage("com.ss.android.ugc.trill");
            act.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareTwitter(Activity act, String filePath, String content) {
        if (act == null || act.isFinishing()) {
            return;
        }
        if (!SysUtils.isAppInstalled(act, TWITTER_PKG)) {
            Toast.makeText(act, "Please install twitter app", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, content);
            File media = new File(filePath);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags leaves read access as the only flag, unlike the FileProvider branches
                // above that add both read and write.
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(act, "xyz.nbrlabs.riel.fileProvider", media);
            } else {
                uri = Uri.fromFile(media);
            }
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.setType("*/*");
            i.setPackage("com.twitter.android");
            act.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the three-argument shareTwitter, but started for a result, so the outcome is
     * delivered to act's onActivityResult under requestCode.
     */
    public static void shareTwitter(Activity act, String filePath, String content, int requestCode) {
        if (act == null || act.isFinishing()) {
            return;
        }
        if (!SysUtils.isAppInstalled(act, TWITTER_PKG)) {
            Toast.makeText(act, "Please install twitter app", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, content);
            File media = new File(filePath);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(act, "xyz.nbrlabs.riel.fileProvider", media);
            } else {
                uri = Uri.fromFile(media);
            }
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.setType("*/*");
            i.setPackage("com.twitter.android");
            act.startActivityForResult(i, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareSnapchat(Activity act, String filePath, String content) {
        if (act == null || act.isFinishing()) {
            return;
        }
        if (!SysUtils.isAppInstalled(act, SNAPCHAT_PKG)) {
            Toast.makeText(act, "Please install Snapchat app", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Same structure as shareTwitter, sent to the Snapchat package with read-only URI
            // access.
            Intent i = new Intent(Intent.ACTION_SEND);//分享内容包含文本文件
            i.putExtra(Intent.EXTRA_TEXT, content);
            File media = new File(filePath);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(act, "xyz.nbrlabs.riel.fileProvider", media);
            } else {
                uri = Uri.fromFile(media);
            }
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.setType("*/*");
            i.setPackage("com.snapchat.android");
            act.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开系统应用设置页面
     */
    public static void openSysSettings(Context context) {
        if (context == null) {
            return;
        }
        try {
            Intent localIntent = new Intent();

            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            // The package in the data URI is a fixed string, not context.getPackageName(), so this
            // always opens that package's details page whatever context is passed.
            String pkg = "package:xyz.nbrlabs.riel";
            localIntent.setData(Uri.parse(pkg));

            context.startActivity(localIntent);
        } catch (Exception localActivityNotFoundException) {
            // Any failure to start the settings screen, not only a missing activity, ends in this
            // toast.
            Toast.makeText(context, "Failed to open settings", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the finished share URL from createSbtShareUrl, which returns nothing itself.
     */
    public interface ShareCreateLinkListener {
        void onLink(String uri);
    }

    public static final String SBT_H5_SHARE_URL_DEV = "https://dev.share.example/#/shareSBT/";
    public static final String SBT_H5_SHARE_URL_RELEASE = "https://share.brand.example/#/shareSBT/";

    public static void createSbtShareUrl(String eventId, int templateId, int templateType, ShareCreateLinkListener linkListener) {
        String params = eventId + "?link=";

        String url = SBT_H5_SHARE_URL_RELEASE + params;
        RLog.d("createSbtShareUrl", "link = " + url);

        // With a null linkListener, both callbacks below do nothing.
        AppsFlyerMgr.AFLinkGeneratorListener listener = new AppsFlyerMgr.AFLinkGeneratorListener() {
            @Override
            public void onResponse(String linkString) {
                String oneLink = linkString;
                RLog.d("createSbtShareUrl", "oneLink = " + oneLink);
                if (linkListener != null) {
                    try {
                        String encode = oneLink;
                        RLog.d("createSbtShareUrl", "encode = " + encode);
                        // The generated link is appended as is, without URL-encoding, even though
                        // the variable is named encode.
                        String share_link = url + encode;
                        RLog.d("createSbtShareUrl", "share_link = " + share_link);
                        linkListener.onLink(share_link);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponseError(String errorString) {
                // fall back to the page link without the generated link
                if (linkListener != null) {
                    // On error the caller still gets a usable URL, one whose link parameter is
                    // empty.
                    linkListener.onLink(url);
                }
            }
        };

        // The template id is passed as its decimal string (7 becomes "7"). The result reaches the
        // caller only through the listener callbacks, never through this method's return.
        FirebaseMgrKt.createInviteLink("" + templateId, listener);
    }

}
