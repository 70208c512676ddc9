package com.altarel.profile.pages.user;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.profile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** User search, from the main screen's chats tab ("Add friend"): by name, with nothing found, and on to a profile. */
@RunWith(RobolectricTestRunner.class)
public class UserSearchTest {

    private static void search(Activity a, String keyword) {
        AppDriver.type(a, R.id.search, keyword);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void findsUsersByNameAndOpensTheirProfile() {
        String name = "srch" + System.nanoTime();
        String id = AppDriver.signInByRequests(name + "@example.com").user.userId;
        AppMgr.getInstance().setAccessToken("");
        Activity main = AppDriver.loginToMain("me" + System.nanoTime() + "@example.com");
        click(main, com.altarel.base.R.id.radio_session);
        click(main, com.altarel.base.R.id.add_friend);
        Activity search = awaitNext(main);
        assertTrue(search instanceof UserSearchActivity);

        search(search, "nobody-by-this-name");
        await(() -> search.findViewById(R.id.info) != null);
        assertEquals("No results found.", ((TextView) search.findViewById(R.id.info)).getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.data_list).getVisibility());

        search(search, name);
        RecyclerView list = search.findViewById(R.id.data_list);
        await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        assertEquals(List.of(name), AppDriver.rowTexts(list, R.id.nick_name));
        click(list.getChildAt(0));
        Activity profile = awaitNext(search);
        assertTrue(profile instanceof UserProfileActivity);
        assertEquals(id, profile.getIntent().getStringExtra("userId"));
    }
}
