package com.altarel.android.avatar.activitys;

import static com.altarel.AppDriver.*;
import static com.altarel.android.avatar.AvatarDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.altarel.android.avatar.activitys.fragment.AvatarDataFragment;
import com.altarel.android.avatar.activitys.fragment.AvatarGenesisFragment;
import com.altarel.android.avatar.activitys.fragment.AvatarHubFragment;
import com.altarel.android.avatar.activitys.fragment.AvatarRewardsFragment;
import com.altarel.android.avatar.activitys.fragment.AvatarSystemFragment;
import com.altarel.android.avatar.activitys.fragment.AvatarWarehoseFragment;
import com.altarel.android.avatar.databinding.AvatarActivityAvatarBinding;
import com.altarel.android.avatar.databinding.AvatarFragmentWearablesBinding;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.main.MainActivity;
import com.altarel.base.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The main screen's Avatar tab: its pages, the dots that follow them and the one-time swipe hint. */
@RunWith(RobolectricTestRunner.class)
public class AvatarFragmentTest {
    private static final List<Class<?>> PAGES = Arrays.asList(AvatarGenesisFragment.class, AvatarHubFragment.class,
            AvatarWarehoseFragment.class, AvatarSystemFragment.class, AvatarRewardsFragment.class, AvatarDataFragment.class);

    private static int selectedDot(AvatarActivityAvatarBinding tab) {
        View[] dots = {tab.dot1, tab.dot2, tab.dot3, tab.dot4, tab.dot5, tab.dot6};
        int selected = -1;
        for (int i = 0; i < dots.length; i++) if (dots[i].getAlpha() == 1f) selected = selected < 0 ? i : 99;
        return selected;
    }

    @Test
    public void pagesDotsAndSwipeHint() {
        Activity main = openTab("tab");
        String userId = AppMgr.getInstance().getUser().user.userId;
        AvatarActivityAvatarBinding tab = tab(main);
        assertEquals(MainActivity.TAB_AVATAR, ((ViewPager2) main.findViewById(com.altarel.base.R.id.view_pager)).getCurrentItem());
        // The first visit opens on the first page, with the swipe hint, which goes after two seconds and not again.
        assertEquals(0, selectedDot(tab));
        assertEquals(View.VISIBLE, tab.lottieScroll.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        assertEquals(View.GONE, tab.lottieScroll.getVisibility());
        assertTrue(PrefsUtils.isAvatarScrollShow(userId));

        for (int i = 0; i < PAGES.size(); i++) {
            tab.viewPager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(PAGES.get(i), page(main, i).getClass());
            assertTrue(page(main, i).isSelected());
            assertEquals(i, selectedDot(tab));
            // The last page trades the mint button's label for the invite art and shows the social links.
            assertEquals(i == 5 ? "" : "Free Mint Now", tab.mintNow.getText().toString());
            assertEquals(i == 5 ? View.VISIBLE : View.INVISIBLE, tab.titleCenter.getVisibility());
            if (i == 2) { // wearables: the first piece is picked; another replaces it
                AvatarFragmentWearablesBinding wearables = pageViews(main, 2);
                assertEquals(View.VISIBLE, wearables.wearables1Selected.getVisibility());
                click(wearables.wearables3);
                assertEquals(View.GONE, wearables.wearables1Selected.getVisibility());
                assertEquals(View.VISIBLE, wearables.wearables3Selected.getVisibility());
            }
        }

        // A page's mint button leads to the last page.
        tab.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(((com.altarel.android.avatar.databinding.AvatarFragmentHubBinding) pageViews(main, 1)).mintNow);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5, tab.viewPager.getCurrentItem());
    }

    @Test
    public void laterVisitsOpenOnTheLastPageWithoutTheHint() {
        Activity main = openTab("again");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Activity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(later, com.altarel.base.R.id.radio_referral);
        assertEquals(null, next(later)); // the video has been seen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AvatarActivityAvatarBinding tab = tab(later);
        assertEquals(5, tab.viewPager.getCurrentItem());
        assertEquals(5, selectedDot(tab));
        assertEquals(View.GONE, tab.lottieScroll.getVisibility());
    }
}
