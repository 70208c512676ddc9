package com.altarel.base.pages.main.profile;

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
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.pages.SocialDriver;
import com.altarel.base.pages.common.fragments.ProfileLikesFragment;
import com.altarel.base.pages.common.fragments.ProfilePostsFragment;
import com.altarel.base.pages.posts.PostDetailActivity;
import com.altarel.base.pages.posts.PostFragment;
import com.altarel.sbt.pages.SBTVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Me tab: one's profile with balances and level, one's posts and liked posts, deleting one's own post, sharing one's card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the posts grid gets the room the tab leaves below the profile
public class MeTabTest {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void profilePostsLikesAndDelete() {
        String name = "me" + System.nanoTime(), email = name + "@example.com";
        String other = SocialDriver.post("author" + System.nanoTime() + "@example.com", "liked one");
        AppDriver.finishedAccount(email);
        String mine = SocialDriver.post(email, "my first");
        SocialDriver.post(email, "my second");
        AppDriver.signInByRequests(email);
        RequestManager.getInstance().likeFeed(other).blockingFirst();
        AppMgr.getInstance().setAccessToken("");

        Activity main = AppDriver.next(AppDriver.login(email));
        click(main, R.id.radio_profile);
        View me = SocialDriver.fragment(main, MainProfileFragment.class).requireView();
        await(() -> name.equals(text(me, R.id.nick_name)) && "Posts 2".equals(text(me, R.id.radio_posts)) && "Likes 1".equals(text(me, R.id.radio_likes)));
        assertTrue(text(me, R.id.level_text).startsWith("LV."));
        await(() -> "100".equals(text(me, R.id.tv_heart)) && "50".equals(text(me, R.id.tv_spark)));

        RecyclerView liked = SocialDriver.fragment(main, ProfileLikesFragment.class).requireView().findViewById(R.id.recycler_view);
        await(() -> liked.getAdapter().getItemCount() >= 1);
        RecyclerView posts = SocialDriver.fragment(main, ProfilePostsFragment.class).requireView().findViewById(R.id.recycler_view);
        click(SocialDriver.row(posts, v -> v.getId() == R.id.img_frame));
        Activity detail = awaitNext(main);
        assertTrue(detail instanceof PostDetailActivity);
        PostFragment post = SocialDriver.fragment(detail, PostFragment.class);
        click(post.requireView().findViewById(R.id.more_icon));
        click(AppDriver.latestDialog().findViewById(R.id.delete));
        await(() -> "Posts 1".equals(text(me, R.id.radio_posts)));
        assertEquals(1, RequestManager.getInstance().getSelfFeeds(0).blockingFirst().data.items.size());

        click(me.findViewById(R.id.sbt_share));
        assertEquals(SBTVerifyActivity.class, awaitNext(main).getClass());
    }
}
