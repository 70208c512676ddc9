package com.altarel.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.altarel.AppDriver;
import com.altarel.base.pages.splash.SplashActivity;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The app runs under the id its code names: its referral link handler and its file provider answer to it. */
@RunWith(RobolectricTestRunner.class)
public class AppIdTest {

    @Test
    public void handleFromALinkIsSavedAndReportedForASignedInUser() {
        int handle = AppDriver.signInByRequests("host@link.test").user.realId;
        AppMgr.getInstance().setAccessToken("");
        Activity main = AppDriver.loginToMain("guest@link.test");

        Uri link = Uri.parse("https://riel.page.link/?link=" + Uri.encode("https://share.example/?handle=" + handle + "&utm_source=mail") + "&apn=xyz.nbrlabs.riel");
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link).setPackage(main.getPackageName())).setup();
        AppDriver.await(() -> PrefsUtils.getBoolean(PrefsUtils.AF_REFERRER_REPORT_SUCCESS));

        assertEquals("xyz.nbrlabs.riel", RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(String.valueOf(handle), PrefsUtils.getAFReferrerId());
    }

    @Test
    public void sharedFileGoesThroughTheNamedProvider() throws IOException {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        File f = new File(a.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(1);
        }
        ShareUtils.shareSystem(a, f.getPath());

        Intent chooser = shadowOf(a).getNextStartedActivity();
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("xyz.nbrlabs.riel.fileProvider", uri.getAuthority());
        assertTrue(a.getContentResolver().openInputStream(uri) != null);
    }
}
