package com.altarel.base.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.altarel.LaunchApp;
import com.altarel.base.pages.account.login.EntryActivity;
import com.altarel.base.pages.splash.SplashActivity;
import com.altarel.base.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the splash plays its video once, then a new user lands on the entry screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void newUserLandsOnEntryAndTheVideoPlaysOnce() {
        Activity last = LaunchApp.start();
        assertTrue(last instanceof EntryActivity);
        assertTrue(PrefsUtils.isPlayVideoCompete());

        // The next start routes at once, without the video.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().equals(EntryActivity.class.getName()));
        assertTrue(splash.isFinishing());
    }
}
