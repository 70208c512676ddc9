package com.altarel.base.pages.main;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.pages.SocialDriver;
import com.altarel.base.pages.main.home.MainHomeFragment;
import com.altarel.base.pages.posts.PostDetailActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The Home tab: banners, the posts feed with likes, load-more and refresh, a post opened from it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /** Pulls the list down from its top, as a finger does to refresh. */
    private static void pullDown(View list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() / 3f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannersFeedLoadMoreRefreshAndAPost() {
        String author = "poster" + System.nanoTime() + "@example.com", tag = " " + System.nanoTime();
        for (int i = 1; i <= 12; i++) SocialDriver.post(author, "page" + i + tag);
        Activity main = AppDriver.loginToMain("home" + System.nanoTime() + "@example.com");
        click(main, R.id.radio_home);
        View home = SocialDriver.fragment(main, MainHomeFragment.class).requireView();
        RecyclerView feed = home.findViewById(R.id.recycler_view);
        Banner<?, ?> banner = home.findViewById(R.id.banner);
        await(() -> banner.getAdapter().getRealCount() == 1);
        assertEquals(View.VISIBLE, ((View) banner.getParent().getParent()).getVisibility());
        // a like from the feed: the row's own count follows
        click(SocialDriver.row(feed, R.id.text, "page12" + tag).findViewById(R.id.like_icon));
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < feed.getChildCount(); i++) {
                View row = feed.getChildAt(i);
                if (SocialDriver.withText(row, "page12" + tag) != null && "1".contentEquals(((TextView) row.findViewById(R.id.like_count)).getText())) return true;
            }
            return false;
        });

        int firstPage = feed.getAdapter().getItemCount();
        await(() -> {
            feed.scrollBy(0, 2000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return feed.getAdapter().getItemCount() > firstPage;
        });
        SocialDriver.row(feed, R.id.text, "page1" + tag);

        SocialDriver.post(author, "fresh" + tag);
        feed.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullDown(feed);
        click(SocialDriver.row(feed, R.id.text, "fresh" + tag));
        assertTrue(awaitNext(main) instanceof PostDetailActivity);
    }
}
