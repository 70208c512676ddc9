package com.altarel.base.pages.profile;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.net.RequestManager;
import com.altarel.base.pages.SocialDriver;
import com.altarel.base.pages.common.fragments.ProfilePostsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another user's profile, opened from their post's avatar on the Home tab: follow, unfollow, block, unblock, their posts. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    /** The author of a post with the text: signs in as the viewer and opens the author's profile from the Home tab. */
    public static Activity openAuthor(String viewer, String author, String text) {
        SocialDriver.post(author, text);
        Activity main = AppDriver.loginToMain(viewer);
        click(main, R.id.radio_home);
        click(SocialDriver.row(main.findViewById(R.id.recycler_view), R.id.text, text).findViewById(R.id.avatar));
        Activity profile = awaitNext(main);
        assertTrue(profile instanceof UserProfileActivity);
        await(() -> text(profile, R.id.nick_name).length() > 0);
        return profile;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void followUnfollowAndPosts() {
        String name = "star" + System.nanoTime();
        Activity profile = openAuthor("fan" + System.nanoTime() + "@example.com", name + "@example.com", "my post");
        assertEquals(name, text(profile, R.id.nick_name));
        await(() -> "Posts 1".equals(text(profile, R.id.radio_posts)));
        RecyclerView posts = SocialDriver.fragment(profile, ProfilePostsFragment.class).requireView().findViewById(R.id.recycler_view);
        SocialDriver.row(posts, v -> v.getId() == R.id.img_frame);

        assertEquals(View.VISIBLE, profile.findViewById(R.id.right_btn).getVisibility());
        click(profile, R.id.right_btn);
        await(() -> "1".equals(text(profile, R.id.follower_count)));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.un_follow_iv).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.right_btn).getVisibility());

        click(profile, R.id.un_follow_iv);
        click(profile, R.id.un_follow_container);
        await(() -> "0".equals(text(profile, R.id.follower_count)));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.right_btn).getVisibility());
    }

    @Test
    public void blockAndUnblock() {
        Activity profile = openAuthor("blocker" + System.nanoTime() + "@example.com", "pest" + System.nanoTime() + "@example.com", "spam");
        click(profile, R.id.profile_more);
        click(AppDriver.latestDialog().findViewById(R.id.block));
        click(AppDriver.latestDialog().findViewById(R.id.confirm));
        assertEquals("Blocked", AppDriver.awaitSnack(profile));
        assertEquals(profile.getString(R.string.unblock), text(profile, R.id.left_btn));
        assertEquals(1, RequestManager.getInstance().getBlackList().blockingFirst().data.items.size());

        click(profile, R.id.left_btn);
        Activity again = awaitNext(profile);
        assertTrue(again instanceof UserProfileActivity);
        assertTrue(profile.isFinishing());
        assertEquals(0, RequestManager.getInstance().getBlackList().blockingFirst().data.items.size());
    }
}
