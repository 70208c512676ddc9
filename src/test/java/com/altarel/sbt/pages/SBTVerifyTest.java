package com.altarel.sbt.pages;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.AppDriver;
import com.altarel.base.app.AppMgr;
import com.altarel.sbt.R;
import com.altarel.sbt.request.SBTRequestManager;
import com.altarel.sbt.widgets.SBTShareBitmapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** SBT verify, the share screen, opened from the main screen's profile tab ("Share" by the level). */
@RunWith(RobolectricTestRunner.class)
public class SBTVerifyTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The own card (name, number, QR); Tweet to claim asks for Twitter where it is missing; with Twitter, the card is
     * drawn into an image, saved, and handed to Twitter with the text and link; back from it, Verify counts the tweet
     * after its wait,
     * and the screen opened again shows it verified.
     */
    @Test
    public void tweetTheCardImageThenVerify() {
        Activity main = AppDriver.loginToMain("sv" + System.nanoTime() + "@example.com");
        click(main, com.altarel.base.R.id.radio_profile);
        click(main, com.altarel.base.R.id.sbt_share);
        Activity v = AppDriver.awaitNext(main);
        assertTrue(v instanceof SBTVerifyActivity);
        await(() -> text(v, R.id.sbt_id).startsWith("No."));
        assertEquals("@" + AppMgr.getInstance().getUser().user.uniqueName, text(v, R.id.username));
        assertEquals("LV.1", text(v, R.id.level));
        assertEquals(View.VISIBLE, v.findViewById(R.id.title).getVisibility());
        await(() -> ((ImageView) v.findViewById(R.id.qrcode)).getDrawable() != null);

        click(v, R.id.btn_tweet_to_claim);
        assertEquals("Please install twitter app", ShadowToast.getTextOfLatestToast());

        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(v.getPackageManager()).installPackage(twitter);
        idle(1);
        click(v, R.id.btn_tweet_to_claim);
        ShadowActivity.IntentForResult[] tweet = new ShadowActivity.IntentForResult[1];
        // (the screens started before are listed too: the one for Twitter is the last)
        await(() -> (tweet[0] = shadowOf(v).getNextStartedActivityForResult()) != null && "com.twitter.android".equals(tweet[0].intent.getPackage()));
        Intent i = tweet[0].intent;
        String uid = AppMgr.getInstance().getUser().user.userId;
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).matches("(?s)#.*\\[https://share\\.brand\\.example/#/shareSBT/" + uid + "\\?link=\\w+]"));
        assertEquals(Uri.parse("content://xyz.nbrlabs.riel.fileProvider/cache/sbt_share.jpeg"), i.getParcelableExtra(Intent.EXTRA_STREAM));
        // the image is the hidden card view (the screen's width, 600:440), drawn and saved as a JPEG
        View card = null;
        ViewGroup decor = (ViewGroup) v.getWindow().getDecorView();
        for (int c = 0; c < decor.getChildCount(); c++) if (decor.getChildAt(c) instanceof SBTShareBitmapView) card = decor.getChildAt(c);
        assertEquals(View.INVISIBLE, card.getVisibility());
        Bitmap saved = BitmapFactory.decodeFile(new File(v.getCacheDir(), "sbt_share.jpeg").getPath());
        assertEquals(card.getWidth() + "x" + card.getHeight(), saved.getWidth() + "x" + saved.getHeight());
        assertEquals(text(v, R.id.sbt_id), ((TextView) card.findViewById(R.id.sbt_id)).getText().toString());

        shadowOf(v).receiveResult(i, Activity.RESULT_OK, null);
        assertTrue(v.findViewById(R.id.btn_verify_tweet).isEnabled());
        click(v, R.id.btn_verify_tweet);
        assertFalse(v.findViewById(R.id.btn_verify_tweet).isEnabled());
        idle(2);
        await(() -> text(v, R.id.verify_tip).equals("Unable to verify the tweet. Please try again in 15 seconds."));
        long end = System.currentTimeMillis() + 20000;
        while (!v.findViewById(R.id.btn_verify_tweet).isEnabled() && System.currentTimeMillis() < end) idle(0);
        click(v, R.id.btn_verify_tweet);
        assertEquals(View.VISIBLE, v.findViewById(R.id.verified_container).getVisibility());
        await(() -> SBTRequestManager.INSTANCE.getResp().checkVerify().blockingFirst().data.getTwitter_share_time() > 0);

        // opened again, the screen asks the server and shows the tweet verified
        click(v, R.id.back);
        click(main, com.altarel.base.R.id.sbt_share);
        Activity again = AppDriver.awaitNext(main);
        await(() -> again.findViewById(R.id.verified_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.verify_container).getVisibility());
    }
}
