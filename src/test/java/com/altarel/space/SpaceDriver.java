package com.altarel.space;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.altarel.AppDriver;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pojo.User;
import com.altarel.space.pages.SpaceFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the space part's screens: the Planet tab (the main screen's first tab) and the people on the server. */
public final class SpaceDriver {
    private SpaceDriver() {
    }

    /** Another finished account on the server (a planet from its soul test), of the given gender; the app's session is kept. */
    public static User member(int gender) {
        String token = AppMgr.getInstance().getAccessToken();
        String email = "sp" + System.nanoTime() + "@example.com";
        AppDriver.finishedAccount(email);
        AppDriver.signInByRequests(email);
        RequestManager.getInstance().updateProfile(ReqBodyGenerator.genUpdateGenderBody(gender)).blockingFirst();
        User u = RequestManager.getInstance().getProfile().blockingFirst().data;
        AppMgr.getInstance().setAccessToken(token);
        return u;
    }

    /** The Planet tab of the main screen, once its first answer is in and its backdrop page has loaded (as a WebView reports it). */
    public static SpaceFragment planetTab(Activity main) {
        SpaceFragment[] tab = new SpaceFragment[1];
        AppDriver.await(() -> {
            for (Object f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
                if (f instanceof SpaceFragment) tab[0] = (SpaceFragment) f;
            return tab[0] != null && tab[0].getPlanet() != null;
        });
        WebView page = tab[0].getWebView();
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return tab[0];
    }

    public static <T extends View> T view(SpaceFragment tab, int id) {
        return tab.requireView().findViewById(id);
    }

    /** The names of the users the tab's last answer holds. */
    public static List<String> users(SpaceFragment tab) {
        List<String> names = new ArrayList<>();
        for (com.altarel.space.pages.model.User u : tab.getPlanet().getUsers()) names.add(u.getUserName());
        return names;
    }

    /** The names on the tab's cloud of users while it shows (placeholders have none). */
    public static List<String> shown(SpaceFragment tab) {
        List<String> names = new ArrayList<>();
        ViewGroup cloud = view(tab, R.id.tag_cloud);
        if (cloud.getVisibility() != View.VISIBLE) return names;
        for (int i = 0; i < cloud.getChildCount(); i++) {
            TextView name = cloud.getChildAt(i).findViewById(R.id.name);
            if (name.getVisibility() == View.VISIBLE) names.add(name.getText().toString());
        }
        return names;
    }

    /** The user's item on the tab's cloud. */
    public static View item(SpaceFragment tab, String name) {
        ViewGroup cloud = view(tab, R.id.tag_cloud);
        for (int i = 0; i < cloud.getChildCount(); i++)
            if (name.contentEquals(((TextView) cloud.getChildAt(i).findViewById(R.id.name)).getText())) return cloud.getChildAt(i);
        throw new AssertionError(name + " is not on the tab");
    }
}
