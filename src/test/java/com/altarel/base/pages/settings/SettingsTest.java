package com.altarel.base.pages.settings;

import static com.altarel.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.text.format.Formatter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pojo.resp.AppSetting;
import com.altarel.base.pojo.resp.LoginResult;
import com.altarel.base.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

/** The jobs under main screen -> profile tab -> settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String email(String who) {
        return who + System.nanoTime() + "@example.com";
    }

    private static AppSetting serverSettings() {
        return RequestManager.getInstance().getSettings().blockingFirst().data;
    }

    @Test
    public void notifications() {
        Activity settings = openSettings(loginToMain(email("noti")));
        // On: the toggle asks to confirm, then opens the app's system settings to turn them off there.
        click(settings, R.id.notification_toggle);
        assertEquals("Notifications", ((TextView) latestDialog().findViewById(R.id.title)).getText().toString());
        click(latestDialog().findViewById(R.id.yes));
        Intent system = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + app.getPackageName(), system.getDataString());
        // Off: it opens the app's notification settings at once.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        click(settings, R.id.notification_toggle);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        // The server's notification flag has its own screen, which no screen starts (see the report): only it changes.
        NotificationSettingsActivity.start(settings);
        Activity screen = next(settings);
        click(screen, R.id.notification_toggle);
        await(() -> AppMgr.getInstance().getSettings().notificationEnable == 0);
        AppSetting server = serverSettings();
        assertEquals(0, server.notificationEnable);
        assertEquals(0, server.postPrivacyEnable);
        assertEquals(1, server.watermaskEnable);
    }

    @Test
    public void privacyAndContactSync() {
        Activity settings = openSettings(loginToMain(email("priv")));
        click(settings, R.id.settings_privacy);
        Activity privacy = awaitNext(settings);
        click(privacy, R.id.likes_toggle);
        await(() -> AppMgr.getInstance().getSettings().postPrivacyEnable == 1);
        assertEquals(1, serverSettings().postPrivacyEnable);

        provide(Phone.CONTENT_URI, Map.of(Phone.DISPLAY_NAME, "Ann Lee", Phone.NUMBER, "+1 555 0100"));
        assertEquals("Not Authorized", text(privacy, R.id.contact_status));
        click(privacy, R.id.contact_address);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(privacy).getLastRequestedPermission().requestedPermissions[0]);
        privacy.onRequestPermissionsResult(4097, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(((TextView) latestDialog().findViewById(R.id.title)).getText().toString().contains("Would Like To Access Your Address Book"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        privacy.onRequestPermissionsResult(4097, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Authorized", text(privacy, R.id.contact_status));
        String userId = AppMgr.getInstance().getUser().user.userId;
        assertTrue(serverLine("upload from " + userId).endsWith("{\"data_type\":\"contact\",\"data\":\"[{\\\"name\\\":\\\"Ann Lee\\\",\\\"phone\\\":\\\"+1 555 0100\\\"}]\"}"));
    }

    @Test
    public void blockedUsersAndUnblock() {
        LoginResult other = signInByRequests(email("other"));
        Activity settings = openSettings(loginToMain(email("block")));
        RequestManager.getInstance().block(ReqBodyGenerator.genBlockReq(other.user.userId, "User", other.user.userId)).blockingFirst();
        click(settings, R.id.settings_privacy);
        Activity privacy = awaitNext(settings);
        click(privacy, R.id.blocked_container);
        Activity blocked = awaitNext(privacy);
        ListView list = blocked.findViewById(R.id.listview);
        await(() -> list.getChildCount() == 1);
        assertEquals(other.user.userName, ((TextView) list.getChildAt(0).findViewById(R.id.user_name)).getText().toString());

        click(list.getChildAt(0));
        Activity profile = awaitNext(blocked);
        await(() -> text(profile, R.id.left_btn).equals("Unblock"));
        click(profile, R.id.left_btn);
        await(() -> list.getAdapter().getCount() == 0);
        assertTrue(RequestManager.getInstance().getBlackList().blockingFirst().data.items.isEmpty());
    }

    @Test
    public void feedbackWithAnImage() {
        devicePhoto("bug.png");
        Activity settings = openSettings(loginToMain(email("fb")));
        String userId = AppMgr.getInstance().getUser().user.userId;
        click(settings, R.id.settings_feedback);
        Activity feedback = awaitNext(settings);
        assertFalse(feedback.findViewById(R.id.right_submit).isEnabled());
        type(feedback, R.id.text_edit, "The app froze");
        assertTrue(feedback.findViewById(R.id.right_submit).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(((RecyclerView) feedback.findViewById(R.id.rv_images)).getChildAt(0).findViewById(R.id.image));
        Activity album = awaitNext(feedback);
        pickFirst(album);
        returnResult(feedback, album);
        assertEquals("1/4", text(feedback, R.id.feedback_image_count));

        click(feedback, R.id.right_submit);
        assertEquals("Successful", awaitSnack(feedback));
        assertTrue(feedback.isFinishing());
        assertTrue(serverLine("feedback from " + userId).matches(".*\\{\"feedback_message\":\"The app froze\",\"image_urls\":\\[\"http://.*/files/\\w+\\.png\"]}"));
    }

    @Test
    public void invitation() {
        LoginResult other = signInByRequests(email("other"));
        Activity settings = openSettings(loginToMain(email("inv")));
        String myToken = AppMgr.getInstance().getAccessToken(), myId = AppMgr.getInstance().getUser().user.userId;
        String code = RequestManager.getInstance().getInvitationCount().blockingFirst().data.activateCode;
        AppMgr.getInstance().setAccessToken(other.token.accessToken);
        RequestManager.getInstance().verifyActivateCode(ReqBodyGenerator.genVerifyActivateCode(other.user.userId, code)).blockingFirst();
        AppMgr.getInstance().setAccessToken(myToken);
        RequestManager.getInstance().getShareContent(myId, "USER").blockingFirst();

        click(settings, R.id.settings_invitation);
        Activity invitation = awaitNext(settings);
        await(() -> invitation.findViewById(R.id.follow_btn) != null && text(invitation, R.id.task_share).equals("Complete")
                && text(invitation, R.id.count_left).length() > 0);
        assertEquals("4 Activation Remaining", text(invitation, R.id.count_left));
        assertEquals(code, text(invitation, R.id.activate_code));
        assertEquals("Go", text(invitation, R.id.task_bind));
        assertFalse(invitation.findViewById(R.id.task_share).isEnabled());
        assertEquals(other.user.userName, text(invitation, R.id.follower_name));

        click(invitation, R.id.activate_copy);
        assertEquals("Copy successful, share with your friends!", awaitSnack(invitation));
        assertEquals(code, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        click(invitation, R.id.follow_btn);
        await(() -> text(invitation, R.id.follow_btn).equals("Following"));
        assertEquals(myId, RequestManager.getInstance().getUserFollowers(other.user.userId, 0).blockingFirst().data.items.get(0).userId);
    }

    @Test
    public void about() {
        Activity settings = openSettings(loginToMain(email("about")));
        click(settings, R.id.settings_about);
        Activity about = awaitNext(settings);
        click(about, R.id.terms);
        assertEquals("https://www.app.example/terms", shadowOf(about).getNextStartedActivity().getDataString());
        click(about, R.id.contact);
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@app.example", mail.getDataString());
    }

    @Test
    public void cacheSizeAndClear() throws Exception {
        Activity main = loginToMain(email("cache"));
        // the main screen's images go to Glide's disk cache, in the cache folder, in the background: let them land
        long before = -1;
        for (int still = 0; still < 5; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            long now = FileUtils.getFolderSize(app.getCacheDir());
            still = now == before ? still + 1 : 0;
            before = now;
        }
        File junk = new File(app.getCacheDir(), "junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[3000]);
        }
        Activity settings = openSettings(main);
        TextView size = settings.findViewById(R.id.cache_size);
        await(() -> size.length() > 0);
        assertEquals(Formatter.formatFileSize(app, before + 3000), size.getText().toString());
        click(settings, R.id.settings_clear);
        await(() -> !junk.exists());
        await(() -> size.length() == 0);
    }
}
