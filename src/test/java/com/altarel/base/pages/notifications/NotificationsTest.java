package com.altarel.base.pages.notifications;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.SocialDriver;
import com.altarel.base.pages.main.home.MainHomeFragment;
import com.altarel.base.pages.notifications.follow.NewFollowersActivity;
import com.altarel.base.pages.notifications.official.OfficialNotisActivity;
import com.altarel.base.pages.posts.PostDetailActivity;
import com.altarel.profile.requests.ProfileRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notifications (main -> Home -> the bell): comments and likes, read once opened; new followers and official ones. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void commentsAndLikesAreReadOnceOpened() {
        String email = "noted" + System.nanoTime() + "@example.com", fan = "liker" + System.nanoTime();
        AppDriver.finishedAccount(email);
        String feedId = SocialDriver.post(email, "look at this");
        AppDriver.signInByRequests(fan + "@example.com");
        RequestManager.getInstance().likeFeed(feedId).blockingFirst();
        RequestManager.getInstance().addComment(ReqBodyGenerator.genCommentsBody(feedId, "wow")).blockingFirst();
        AppMgr.getInstance().setAccessToken("");

        Activity main = AppDriver.next(AppDriver.login(email));
        click(main, R.id.radio_home);
        View home = SocialDriver.fragment(main, MainHomeFragment.class).requireView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.profile_notifications_count).getVisibility());
        click(home.findViewById(R.id.profile_notifications));
        Activity notes = awaitNext(main);
        ListView sections = notes.findViewById(R.id.listview);
        View brief = sections.getChildAt(0);
        await(() -> "2".equals(text(brief, R.id.profile_notifications_count)));
        assertEquals(fan + " comment your post", text(brief, R.id.desc));

        sections.performItemClick(brief, 0, 0);
        Activity list = awaitNext(notes);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        View comment = SocialDriver.row(rows, R.id.notification_content, fan + " Comment your Post");
        SocialDriver.row(rows, R.id.notification_content, fan + " Liked your Post");
        await(() -> RequestManager.getInstance().getSectionedNotifys(0).blockingFirst().data.sections.get(1).unreadCount == 0);

        click(comment.findViewById(R.id.front_container));
        assertTrue(awaitNext(list) instanceof PostDetailActivity);
    }

    @Test
    public void newFollowersAndOfficial() {
        String email = "followed" + System.nanoTime() + "@example.com", fan = "newfan" + System.nanoTime();
        String me = SocialDriver.account(email);
        AppDriver.signInByRequests(fan + "@example.com");
        ProfileRequestManager.getInstance().addFollow(me).blockingFirst();
        AppMgr.getInstance().setAccessToken("");

        Activity main = AppDriver.loginToMain(email);
        NewFollowersActivity.start(main);
        Activity followers = awaitNext(main);
        SocialDriver.row(followers.findViewById(R.id.recycler_view), R.id.follow_desc, fan + " Followed you");
        OfficialNotisActivity.start(main);
        Activity official = awaitNext(main);
        SocialDriver.row(official.findViewById(R.id.recycler_view), R.id.official_content, "Welcome to Altarel!");
    }
}
