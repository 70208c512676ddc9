package com.altarel.sbt.pages;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.AppDriver;
import com.altarel.LaunchApp;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.main.MainActivity;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.sbt.R;
import com.altarel.sbt.request.SBTRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Minting the soul-bound token, the last onboarding step of a new account. */
@RunWith(RobolectricTestRunner.class)
public class SoulBoundTokenTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in an account whose profile and soul test are done and whose SBT is not: the login routes to minting. */
    private static Activity openMint() {
        String email = "mint" + System.nanoTime() + "@example.com";
        AppDriver.testedAccount(email, false);
        Activity mint = AppDriver.next(AppDriver.login(email));
        assertTrue(mint instanceof SoulBoundTokenActivity);
        return mint;
    }

    /** Name, share QR and clock; Mint gives the SBT its number, the community rules follow, Accept opens the main screen. */
    @Test
    public void mintAtTheEndOfOnboarding() {
        Activity mint = openMint();
        String name = AppMgr.getInstance().getUser().user.uniqueName;
        assertEquals("@" + name, text(mint, R.id.username));
        await(() -> ((ImageView) mint.findViewById(R.id.qrcode)).getDrawable() != null);
        await(() -> text(mint, R.id.sbt_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        click(mint, R.id.sbt_mint);
        await(() -> text(mint, R.id.sbt_id).startsWith("No."));
        String userId = AppMgr.getInstance().getUser().user.userId;
        assertEquals(text(mint, R.id.sbt_id), "No." + SBTRequestManager.INSTANCE.getResp().sbtInfo(userId).blockingFirst().data.getId());
        assertNull(AppDriver.dialogTitled("Community guidelines"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog rules = AppDriver.dialogTitled("Community guidelines");
        assertNotNull(rules);
        click(rules.findViewById(R.id.sbt_accept));
        assertTrue(AppDriver.next(mint) instanceof MainActivity);
        assertTrue(mint.isFinishing());
        // Started again, the app goes from the splash straight to the main screen.
        assertTrue(LaunchApp.start() instanceof MainActivity);
    }

    /** An SBT the server already holds for the account (code 700012) counts as minted: no message, the rules follow. */
    @Test
    public void alreadyMintedCountsAsDone() {
        Activity mint = openMint();
        RequestManager.getInstance().soulBoundToken(ReqBodyGenerator.genSoulBoundToken("", 0)).blockingFirst();
        assertFalse(PrefsUtils.isSBTMintCompete());
        click(mint, R.id.sbt_mint);
        await(PrefsUtils::isSBTMintCompete);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(AppDriver.dialogTitled("Community guidelines"));
        assertNull(AppDriver.snack(mint));
        assertFalse(mint.findViewById(R.id.sbt_mint).isEnabled());
    }
}
