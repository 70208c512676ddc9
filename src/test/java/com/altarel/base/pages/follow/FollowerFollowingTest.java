package com.altarel.base.pages.follow;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.SocialDriver;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.profile.requests.ProfileRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base's followers and following lists (no first-commit code opens them: the Me tab's counts open the profile
 * part's relation screen), opened from the main screen for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowerFollowingTest {
    private static String follow(String email, String... ids) {
        String me = AppDriver.signInByRequests(email).user.userId;
        for (String id : ids) ProfileRequestManager.getInstance().addFollow(id).blockingFirst();
        AppMgr.getInstance().setAccessToken("");
        return me;
    }

    @Test
    public void followBackAndUnfollow() {
        String email = "lists" + System.nanoTime() + "@example.com";
        String myId = SocialDriver.account(email);
        String fanName = "fan" + System.nanoTime(), starName = "idol" + System.nanoTime();
        follow(fanName + "@example.com", myId);
        String star = SocialDriver.account(starName + "@example.com");
        follow(email, star);

        Activity main = AppDriver.loginToMain(email);
        FollowerFollowingActivity.start(main, false, myId);
        Activity lists = awaitNext(main);
        RecyclerView followers = SocialDriver.fragment(lists, FollowerFragment.class).requireView().findViewById(R.id.recycler_view);
        TextView fanButton = SocialDriver.row(followers, R.id.follower_name, fanName).findViewById(R.id.follow_btn);
        assertEquals("+ Follow", fanButton.getText().toString());
        click(fanButton);
        await(() -> "Following".contentEquals(((TextView) SocialDriver.row(followers, R.id.follower_name, fanName).findViewById(R.id.follow_btn)).getText()));
        assertEquals(1, ProfileRequestManager.getInstance().getFriends("0").blockingFirst().data.getItems().size());

        click(lists, R.id.radio_following);
        RecyclerView following = SocialDriver.fragment(lists, FollowingFragment.class).requireView().findViewById(R.id.recycler_view);
        click(SocialDriver.row(following, R.id.following_name, starName));
        assertTrue(awaitNext(lists) instanceof UserProfileActivity);
    }
}
