package com.altarel.space.pages;

import static com.altarel.space.SpaceDriver.item;
import static com.altarel.space.SpaceDriver.member;
import static com.altarel.space.SpaceDriver.planetTab;
import static com.altarel.space.SpaceDriver.shown;
import static com.altarel.space.SpaceDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.altarel.AppDriver;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.base.pojo.User;
import com.altarel.space.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Planet tab, the main screen's first: the users the server gives for the filter, refresh, opening a user. */
@RunWith(RobolectricTestRunner.class)
public class SpaceFragmentTest {
    @Test
    public void showsTheServersUsersRefreshesAndOpensOne() {
        User her = member(2), him = member(1);
        Activity main = AppDriver.loginToMain("planet" + System.nanoTime() + "@example.com");
        SpaceFragment tab = planetTab(main);
        // a man's default filter: women
        assertTrue(shown(tab).contains(her.userName));
        assertFalse(shown(tab).contains(him.userName));
        assertEquals("10 matches left today", ((TextView) view(tab, R.id.matches_time)).getText().toString());

        User newcomer = member(2);
        assertFalse(shown(tab).contains(newcomer.userName));
        AppDriver.click(view(tab, R.id.shake_it_off));
        AppDriver.await(() -> shown(tab).contains(newcomer.userName));

        AppDriver.click(item(tab, her.userName));
        Activity profile = AppDriver.awaitNext(main);
        assertTrue(profile instanceof UserProfileActivity);
        assertEquals(her.userId, profile.getIntent().getStringExtra("userId"));
    }
}
