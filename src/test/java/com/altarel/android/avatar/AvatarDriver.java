package com.altarel.android.avatar;

import static com.altarel.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.altarel.LaunchApp;
import com.altarel.android.avatar.activitys.AvatarFragment;
import com.altarel.android.avatar.activitys.fragment.adapter.ViewPager2Adapter;
import com.altarel.android.avatar.databinding.AvatarActivityAvatarBinding;
import com.altarel.base.R;
import com.altarel.base.pages.base.BaseFragment;

import java.time.Duration;

/** Drives the avatar part from the launcher for its job tests. */
public final class AvatarDriver {
    private AvatarDriver() {
    }

    /**
     * A finished account signed in, on the main screen's Avatar tab: its first visit opens the intro video,
     * which plays to its end; the tab shows half a second after the tap.
     */
    public static Activity openTab(String who) {
        Activity main = loginToMain(who + System.nanoTime() + "@example.com");
        click(main, R.id.radio_referral);
        LaunchApp.finishVideos(next(main).getWindow().getDecorView());
        resume(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** The Avatar tab's views (its pages have views of the same ids). */
    public static AvatarActivityAvatarBinding tab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof AvatarFragment) return DataBindingUtil.getBinding(f.requireView());
        throw new AssertionError("no Avatar tab");
    }

    /** The tab's page at the position, once it is shown. */
    public static BaseFragment<?> page(Activity main, int position) {
        return (BaseFragment<?>) ((ViewPager2Adapter) tab(main).viewPager.getAdapter()).createFragment(position);
    }

    /** The views of the tab's page at the position, once it is shown. */
    public static <B extends ViewDataBinding> B pageViews(Activity main, int position) {
        return DataBindingUtil.getBinding(page(main, position).requireView());
    }
}
