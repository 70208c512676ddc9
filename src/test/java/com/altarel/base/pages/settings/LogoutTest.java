package com.altarel.base.pages.settings;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.exception.BizException;
import com.altarel.base.pages.account.login.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /** Settings -> Log out ends the session on the server and returns to the entry screen. */
    @Test
    public void logOutFromSettings() {
        Activity settings = AppDriver.openSettings(AppDriver.loginToMain("out" + System.nanoTime() + "@example.com"));
        String token = AppMgr.getInstance().getAccessToken();
        click(settings, R.id.settings_logout);
        assertTrue(AppDriver.awaitNext(settings) instanceof EntryActivity);
        assertFalse(AppMgr.getInstance().isLogin());

        AppMgr.getInstance().setAccessToken(token);
        try {
            RequestManager.getInstance().getProfile().blockingFirst();
            fail("the old token still works");
        } catch (BizException e) {
            assertEquals(401, e.errorCode);
        }
    }

    /** Once the server has ended the session, the next request the main screen makes brings the kick-off dialog. */
    @Test
    public void endedSessionKicksOff() {
        Activity main = AppDriver.loginToMain("kick" + System.nanoTime() + "@example.com");
        RequestManager.getInstance().logout().blockingFirst();
        click(main, R.id.radio_profile);
        // the screen shows it 300 ms after the server's answer: the clock moves on until it does
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppDriver.dialogTitled("Logout Notification") != null;
        });
        Dialog kickOff = AppDriver.dialogTitled("Logout Notification");
        assertFalse(AppMgr.getInstance().isLogin());
        click(kickOff.findViewById(R.id.yes));
        assertTrue(AppDriver.next(main) instanceof EntryActivity);
    }
}
