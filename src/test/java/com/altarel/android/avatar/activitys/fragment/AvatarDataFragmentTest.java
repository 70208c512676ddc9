package com.altarel.android.avatar.activitys.fragment;

import static com.altarel.AppDriver.*;
import static com.altarel.android.avatar.AvatarDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.altarel.android.avatar.R;
import com.altarel.android.avatar.databinding.AvatarFragmentDataBinding;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pojo.resp.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The Avatar tab's last page: the draws, the chance and its explanation, the countdown to the winners. */
@RunWith(RobolectricTestRunner.class)
public class AvatarDataFragmentTest {
    private static String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    /** The Avatar tab's last page, reached with the tab's mint button. */
    private static AvatarFragmentDataBinding dataPage(Activity main) {
        click(tab(main).mintNow);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AvatarFragmentDataBinding data = pageViews(main, 5);
        await(() -> !text(data.avatarInvitedNum).isEmpty());
        return data;
    }

    @Test
    public void drawsAndProbability() {
        Activity main = openTab("draws");
        AvatarFragmentDataBinding data = dataPage(main);
        // A new participant's draws show as 0 until the dialog tells of the one the server granted.
        assertEquals("0", text(data.avatarDrawValue));
        assertEquals("Friends invited: 0", text(data.avatarInvitedNum));
        assertEquals("0.5%", text(data.avatarPerDraw));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog got = latestDialog();
        assertTrue(got.isShowing());
        assertEquals("1", text(data.avatarDrawValue));
        click(got.findViewById(R.id.ok));
        assertFalse(got.isShowing());

        click(data.avatarDrawInfo);
        Dialog probability = latestDialog();
        assertNotEquals(got, probability);
        assertTrue(probability.isShowing());
        click(probability.findViewById(R.id.ok));
        assertFalse(probability.isShowing());
    }

    @Test
    public void countdownToTheWinners() throws InterruptedException {
        AvatarFragmentDataBinding data = dataPage(openTab("countdown"));
        // The draw closes two weeks after sign-up: under 30 days, so the countdown shows, two digits a field.
        assertEquals(View.VISIBLE, data.layoutTime.getVisibility());
        assertEquals(View.GONE, data.coming.getVisibility());
        assertEquals("13", text(data.avatarDayVale));
        assertEquals("23", text(data.avatarHourVale));
        assertEquals(2, text(data.avatarSecondVale).length());
        String second = text(data.avatarSecondVale);
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(second, text(data.avatarSecondVale));
    }

    @Test
    public void threeFriendsInvitedAskForTheNewVersion() {
        Activity main = openTab("host");
        String myToken = AppMgr.getInstance().getAccessToken();
        String code = RequestManager.getInstance().getInvitationCount().blockingFirst().data.activateCode;
        for (int i = 0; i < 3; i++) { // friends sign up with this account's activation code
            LoginResult friend = signInByRequests("friend" + System.nanoTime() + "@example.com");
            RequestManager.getInstance().verifyActivateCode(ReqBodyGenerator.genVerifyActivateCode(friend.user.userId, code)).blockingFirst();
        }
        AppMgr.getInstance().setAccessToken(myToken);

        AvatarFragmentDataBinding data = dataPage(main);
        assertEquals("Friends invited: 3", text(data.avatarInvitedNum));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, data.dataView.getVisibility());
        assertEquals(View.VISIBLE, data.updateView.getVisibility());
        // The tab stays on this page: no dots, no swiping.
        assertEquals(View.GONE, tab(main).layoutDot.getVisibility());
        assertFalse(tab(main).viewPager.isUserInputEnabled());
        click(data.download);
        assertEquals("market://details?id=xyz.nbrlabs.riel", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
