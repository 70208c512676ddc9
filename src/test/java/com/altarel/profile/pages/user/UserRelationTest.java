package com.altarel.profile.pages.user;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.base.app.AppMgr;
import com.altarel.profile.R;
import com.altarel.profile.pages.user.fragment.UserFollowersFragment;
import com.altarel.profile.pages.user.fragment.UserFollowingFragment;
import com.altarel.profile.pages.user.fragment.UserFriendsFragment;
import com.altarel.profile.requests.ProfileRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Friends, followers and following (main -> Me -> the counts), with load more, follow back and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class UserRelationTest {
    /** A new account (signed in through the requests) that follows the given ones; returns its id. The app is left signed out. */
    private static String account(String name, String... follows) {
        String id = AppDriver.signInByRequests(name + System.nanoTime() + "@example.com").user.userId;
        for (String f : follows) ProfileRequestManager.getInstance().addFollow(f).blockingFirst();
        AppMgr.getInstance().setAccessToken("");
        return id;
    }

    /** Signs in as the account made by {@link #account} first, following the given ones, and opens a count on the profile tab. */
    private Activity openRelations(String email, int container, String... follows) {
        Activity main = AppDriver.loginToMain(email);
        for (String f : follows) ProfileRequestManager.getInstance().addFollow(f).blockingFirst();
        click(main, com.altarel.base.R.id.radio_profile);
        click(main, container);
        Activity relations = awaitNext(main);
        assertTrue(relations instanceof UserRelationActivity);
        return relations;
    }

    /** The list of the page's fragment, once it shows rows. */
    private static RecyclerView list(Activity a, Class<? extends Fragment> page) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) {
                RecyclerView list = f.requireView().findViewById(R.id.data_list);
                await(() -> list.getChildCount() > 0);
                return list;
            }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Pulls the list up past its end, as a finger does to load more. */
    private static void pullUp(View refresh) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followersLoadMoreAndFollowBack() {
        String email = "rel" + System.nanoTime() + "@example.com";
        String myId = AppDriver.signInByRequests(email).user.userId;
        AppMgr.getInstance().setAccessToken("");
        List<String> followers = new ArrayList<>();
        for (int i = 0; i < 21; i++) followers.add(account("fan", myId));
        Activity relations = openRelations(email, com.altarel.base.R.id.follower_container, followers.get(0));
        RecyclerView list = list(relations, UserFollowersFragment.class);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("Friends", AppDriver.rowTexts(list, R.id.action).get(0));
        assertEquals("Follow", AppDriver.rowTexts(list, R.id.action).get(1));

        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp((View) list.getParent());
        await(() -> list.getAdapter().getItemCount() == 21);

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(list.getChildAt(1).findViewById(R.id.action));
        await(() -> "Friends".equals(AppDriver.rowTexts(list, R.id.action).get(1)));
        assertEquals(2, ProfileRequestManager.getInstance().getFriends("0").blockingFirst().data.getItems().size());
    }

    @Test
    public void unfollowThroughTheDialogAndChatWithFriends() {
        String email = "rel" + System.nanoTime() + "@example.com";
        String myId = AppDriver.signInByRequests(email).user.userId;
        AppMgr.getInstance().setAccessToken("");
        String friend = account("amy", myId), star = account("zed");
        Activity relations = openRelations(email, com.altarel.base.R.id.following_container, friend, star);
        RecyclerView list = list(relations, UserFollowingFragment.class);
        assertEquals(List.of("Friends", "Following"), AppDriver.rowTexts(list, R.id.action));

        click(list.getChildAt(1).findViewById(R.id.action));
        PopupWindow unfollow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(unfollow.isShowing());
        click(unfollow.getContentView());
        await(() -> "Follow".equals(AppDriver.rowTexts(list, R.id.action).get(1)));
        assertEquals(1, ProfileRequestManager.getInstance().getUserFollowings(myId, 0).blockingFirst().data.getItems().size());

        click(relations, R.id.friends);
        RecyclerView friends = list(relations, UserFriendsFragment.class);
        assertEquals(List.of("Chat"), AppDriver.rowTexts(friends, R.id.action));
        assertEquals(friend, ProfileRequestManager.getInstance().getFriends("0").blockingFirst().data.getItems().get(0).getUserid());
    }
}
