package com.altarel.base.pages.dispatcher;

import static com.altarel.AppDriver.*;
import static com.altarel.base.pages.wallets.ConnectWalletTest.email;
import static com.altarel.base.pages.wallets.ConnectWalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.account.login.EntryActivity;
import com.altarel.base.pages.main.MainActivity;
import com.altarel.base.pages.posts.SinglePostActivity;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.feed.FeedAssetSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** A link into the app, as Android hands it to the dispatcher: an intent with the link as its data. */
@RunWith(RobolectricTestRunner.class)
public class SchemaDispatcherActivityTest {

    static Activity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), SchemaDispatcherActivity.class);
        return Robolectric.buildActivity(SchemaDispatcherActivity.class, intent).setup().get();
    }

    /** The main screen's tab once it has switched (the Avatar tab's first visit plays its video, then switches after 500 ms). */
    static int tab(Activity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return ((ViewPager2) main.findViewById(R.id.view_pager)).getCurrentItem();
    }

    /** Signed in: a profile link opens that user's profile, a feed link that post, an avatar link the Avatar tab. */
    @Test
    public void linksOpenProfilePostAndAvatarTab() {
        User her = signInByRequests(email("her")).user;
        String feedId = RequestManager.getInstance().addFeed(ReqBodyGenerator.genPublishFeedBody("p.png", "p.png", 1, new FeedAssetSize(8, 8), "Linked post", List.of(), null)).blockingFirst().data.id;
        AppMgr.getInstance().setAccessToken("");
        loginToMain(email("me"));

        Activity link = open("altarel://profile/" + her.userId);
        assertTrue(link.isFinishing());
        Activity profile = next(link);
        assertTrue(profile instanceof UserProfileActivity);
        await(() -> text(profile.getWindow().getDecorView(), R.id.nick_name).equals(her.userName));

        link = open("altarel://feed/" + feedId + "/");
        Activity post = next(link);
        assertTrue(post instanceof SinglePostActivity);
        await(() -> post.findViewById(R.id.content) != null && text(post.getWindow().getDecorView(), R.id.content).equals("Linked post"));

        link = open("altarel://avatar");
        Activity main = next(link);
        assertTrue(main instanceof MainActivity);
        assertEquals(MainActivity.TAB_AVATAR, tab(main));
    }

    /** An unknown host, or an intent with no link, just closes the dispatcher. */
    @Test
    public void unknownHostOrNoLinkJustFinishes() {
        loginToMain(email("plain"));
        for (String link : new String[]{"altarel://wallet/1", null}) {
            Activity dispatcher = open(link);
            assertTrue(dispatcher.isFinishing());
            assertNull(shadowOf(dispatcher).getNextStartedActivity());
        }
    }

    /** Signed out: the link's target is dropped, the app restarts on the entry screen and, signed in, opens the Avatar tab. */
    @Test
    public void signedOutRestartsOnTheAvatarTab() {
        String email = email("out");
        finishedAccount(email);
        Activity link = open("altarel://profile/123");
        assertTrue(link.isFinishing());
        Activity entry = next(link);
        assertTrue(entry instanceof EntryActivity);
        Activity main = next(login(openEmailLogin(entry), email));
        assertTrue(main instanceof MainActivity);
        assertEquals(MainActivity.TAB_AVATAR, tab(main));
    }
}
