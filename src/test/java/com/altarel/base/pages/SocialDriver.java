package com.altarel.base.pages;

import static com.altarel.AppDriver.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;

import java.time.Duration;
import java.util.function.Predicate;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pojo.feed.FeedAssetSize;

/** Other users for the social job tests: accounts and their posts, made through the app's requests. */
public final class SocialDriver {
    private SocialDriver() {
    }

    /** A new account signed in through the requests, then left signed out; returns its id. */
    public static String account(String email) {
        String id = AppDriver.signInByRequests(email).user.userId;
        AppMgr.getInstance().setAccessToken("");
        return id;
    }

    /** A photo post with the text by the account (signed in through the requests); the app's own token stays. Returns the post's id. */
    public static String post(String email, String text) {
        String token = AppMgr.getInstance().getAccessToken();
        AppDriver.signInByRequests(email);
        String id = RequestManager.getInstance().addFeed(ReqBodyGenerator.genPublishFeedBody("http://localhost/files/none.png",
                "http://localhost/files/none.png", 1, new FeedAssetSize(400, 600), text, null, null)).blockingFirst().data.id;
        AppMgr.getInstance().setAccessToken(token);
        return id;
    }

    /** The row of the list whose view with the id reads the text, scrolled to and laid out; waits for it. */
    public static View row(RecyclerView list, int id, String text) {
        return row(list, v -> v.findViewById(id) instanceof TextView && text.contentEquals(((TextView) v.findViewById(id)).getText()));
    }

    /** The first row of the list that passes the test, scrolled to and laid out; waits for it. */
    public static View row(RecyclerView list, Predicate<View> test) {
        View[] found = new View[1];
        await(() -> {
            for (int p = 0; p < list.getAdapter().getItemCount() && found[0] == null; p++) {
                list.scrollToPosition(p);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(p);
                if (h != null && test.test(h.itemView)) found[0] = h.itemView;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The fragment of the class that is resumed (a pager's current page), or else the first one, of the screen. */
    public static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        T first = null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) {
                if (f.isResumed()) return cls.cast(f);
                if (first == null) first = cls.cast(f);
            }
        return first;
    }

    /** The first view under the root whose text reads so, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }
}
