package com.altarel.space.pages.match;

import static com.altarel.space.SpaceDriver.member;
import static com.altarel.space.SpaceDriver.planetTab;
import static com.altarel.space.SpaceDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.AppDriver;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.chat.p2p.SingleChatActivity;
import com.altarel.base.router.RouteConstant;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.space.R;
import com.altarel.space.pages.SpaceFragment;
import com.altarel.space.pages.model.User;
import com.altarel.space.requests.ReqBodyGenerator;
import com.altarel.space.requests.SpaceRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Match, from the Planet tab's "matches left" button: a chat with the matched user, or the no-data state. */
@RunWith(RobolectricTestRunner.class)
public class MatchActivityTest {
    private static String matchesLeft(SpaceFragment tab) {
        return ((TextView) view(tab, R.id.matches_time)).getText().toString();
    }

    /** The match screen, opened from the tab, once its animation's minimum time is over. */
    private static Activity match(Activity main, SpaceFragment tab) {
        AppDriver.click(view(tab, R.id.layout_matches));
        Activity match = AppDriver.awaitNext(main);
        assertTrue(match instanceof MatchActivity);
        return match;
    }

    @Test
    public void matchOpensAChatWithAUserOfTheTab() {
        member(2);
        Activity main = AppDriver.loginToMain("mt" + System.nanoTime() + "@example.com");
        SpaceFragment tab = planetTab(main);
        assertEquals("10 matches left today", matchesLeft(tab));
        Activity match = match(main, tab);
        AppDriver.await(() -> "9 matches left today".equals(matchesLeft(tab)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MatchActivityKt.MATCH_MIN_TIME));

        Activity chat = AppDriver.awaitNext(match);
        assertTrue(chat instanceof SingleChatActivity);
        List<String> ids = new ArrayList<>();
        for (User u : tab.getPlanet().getUsers()) ids.add(u.getUserId());
        assertTrue(ids.contains(chat.getIntent().getStringExtra("userId")));
        assertTrue(match.isFinishing());
        assertEquals(1, PrefsUtils.getMatchNum(AppMgr.getInstance().getUser().user.userId));
    }

    @Test
    public void nobodyToMatchShowsTheNoDataState() {
        Activity main = AppDriver.loginToMain("mn" + System.nanoTime() + "@example.com");
        SpaceFragment tab = planetTab(main);
        // nobody is of the gender "other"
        ARouter.getInstance().build(RouteConstant.SPACE_FILTER_ACTIVITY).navigation();
        Activity filter = AppDriver.awaitNext(main);
        AppDriver.click(filter, R.id.other);
        AppDriver.click(filter, R.id.female);
        AppDriver.click(filter, R.id.golden_planet);
        AppDriver.click(filter, R.id.right_save);
        AppDriver.await(() -> tab.getPlanet().getUsers().isEmpty());
        assertEquals(View.VISIBLE, view(tab, R.id.no_data).getVisibility());

        Activity match = match(main, tab);
        // the screen waits out its minimum time from the answer's arrival on: the clock moves on until it shows
        AppDriver.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return match.findViewById(R.id.no_data_title) != null;
        });
        assertEquals(View.VISIBLE, match.findViewById(R.id.state_view).getVisibility());
        assertEquals(View.VISIBLE, match.findViewById(R.id.view_title).getVisibility());
        assertEquals("10 matches left today", matchesLeft(tab));
    }

    @Test
    public void noMatchesLeftIsToldOnTheTab() {
        member(2);
        Activity main = AppDriver.loginToMain("mz" + System.nanoTime() + "@example.com");
        SpaceFragment tab = planetTab(main);
        for (int i = 0; i < 10; i++) SpaceRequestManager.getInstance().match(ReqBodyGenerator.genPlanetBody()).blockingFirst();
        AppDriver.click(view(tab, R.id.shake_it_off));
        AppDriver.await(() -> "0 matches left today".equals(matchesLeft(tab)));

        AppDriver.click(view(tab, R.id.layout_matches));
        assertEquals("Today's matching times have been exhausted, please try again tomorrow", AppDriver.awaitSnack(main));
        assertNull(AppDriver.next(main));
    }
}
