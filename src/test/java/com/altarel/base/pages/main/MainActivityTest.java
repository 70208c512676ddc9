package com.altarel.base.pages.main;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.pages.main.home.MainHomeFragment;
import com.altarel.base.pages.main.profile.MainProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The main screen: its tabs, the app notice the server gives, the free-mint bubble. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void tabsAndAppNotice() {
        String name = "tabs" + System.nanoTime();
        Activity main = AppDriver.loginToMain(name + "@example.com");
        await(() -> AppDriver.dialogTitled("Welcome") != null);
        Dialog notice = AppDriver.dialogTitled("Welcome");
        assertEquals("Say hi to your planet", ((TextView) notice.findViewById(R.id.desc)).getText().toString());
        click(notice.findViewById(R.id.no));
        assertNull(AppDriver.dialogTitled("Welcome"));

        ViewPager2 pages = main.findViewById(R.id.view_pager);
        assertEquals(MainActivity.TAB_PLANET, pages.getCurrentItem());
        click(main, R.id.radio_home);
        assertEquals(MainActivity.TAB_HOME, pages.getCurrentItem());
        assertTrue(com.altarel.base.pages.SocialDriver.fragment(main, MainHomeFragment.class).isResumed());
        click(main, R.id.radio_profile);
        assertEquals(MainActivity.TAB_PROFILE, pages.getCurrentItem());
        MainProfileFragment me = com.altarel.base.pages.SocialDriver.fragment(main, MainProfileFragment.class);
        await(() -> name.equals(((TextView) me.requireView().findViewById(R.id.nick_name)).getText().toString()));
        click(main, R.id.radio_planet);
        assertEquals(MainActivity.TAB_PLANET, pages.getCurrentItem());
    }

    @Test
    public void freeMintBubbleLeadsToTheAvatarTab() {
        Activity main = AppDriver.loginToMain("bubble" + System.nanoTime() + "@example.com");
        View[] bubble = new View[1];
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return (bubble[0] = main.getWindow().getDecorView().findViewById(R.id.free_mint_now)) != null;
        });
        assertEquals(View.VISIBLE, bubble[0].getVisibility());
        click(bubble[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.TAB_AVATAR, ((ViewPager2) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.GONE, ((View) bubble[0].getParent()).getVisibility());
    }

    @Test
    public void chanceBubbleForAParticipant() {
        String email = "chance" + System.nanoTime() + "@example.com";
        AppDriver.finishedAccount(email);
        AppDriver.signInByRequests(email);
        RequestManager.getInstance().preSaleDetail().blockingFirst();
        AppMgr.getInstance().setAccessToken("");
        Activity main = AppDriver.next(AppDriver.login(email));
        TextView[] bubble = new TextView[1];
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return (bubble[0] = main.getWindow().getDecorView().findViewById(R.id.current_chance)) != null;
        });
        assertEquals("0.5%", bubble[0].getText().toString());
        assertNull(main.getWindow().getDecorView().findViewById(R.id.free_mint_now));
    }
}
