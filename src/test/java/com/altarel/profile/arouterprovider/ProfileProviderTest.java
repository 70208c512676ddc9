package com.altarel.profile.arouterprovider;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.pojo.User;
import com.altarel.base.router.RouteUtil;
import com.altarel.base.widgets.LabelsView;
import com.altarel.customtitleview.CustomTitleView;
import com.altarel.profile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;


/**
 * The profile part's pickers that edit profile opens (main -> Me -> Edit): what they pick reaches the server through
 * base's request bodies, which read it from the profile provider (/profile/provider).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileProviderTest {
    private static final int SAVE = R.id.right_save;

    private static Activity openEditProfile() {
        Activity main = AppDriver.loginToMain("pp" + System.nanoTime() + "@example.com");
        click(main, com.altarel.base.R.id.radio_profile);
        click(main, com.altarel.base.R.id.edit_profile);
        return awaitNext(main);
    }

    private static User server() {
        return RequestManager.getInstance().getProfile().blockingFirst().data;
    }

    @Test
    public void locationPickedIsSavedAsTheRegion() {
        Activity edit = openEditProfile();
        // the edit screen's location row has no listener: the route and extras its click branch gives
        RouteUtil.routeSkip("/profile/profileLoginLocationWhereActivity", new Object[][]{{"key_region_can_save", true}, {"key_location_title", "Edit Location"}}, edit, 0x1007);
        Activity location = awaitNext(edit);
        assertEquals("Edit Location", ((CustomTitleView) location.findViewById(com.altarel.base.R.id.base_title)).getTitle());
        RecyclerView list = location.findViewById(R.id.locations);
        await(() -> list.getChildCount() > 0);
        AppDriver.type(location, R.id.select, "fr");
        assertEquals(List.of("France"), AppDriver.rowTexts(list, R.id.country_name));
        click(list.getChildAt(0));
        assertEquals("Changed", AppDriver.awaitSnack(location));
        assertTrue(location.isFinishing());
        assertEquals("France", server().region);
        assertEquals("France", AppMgr.getInstance().getUser().user.region);
    }

    @Test
    public void interestsNeedThreeAndAreSaved() {
        Activity edit = openEditProfile();
        click(edit, com.altarel.base.R.id.edit_like);
        Activity labels = awaitNext(edit);
        RecyclerView list = labels.findViewById(R.id.labels);
        await(() -> list.getChildCount() > 1);
        LabelsView sports = list.getChildAt(1).findViewById(R.id.type_labels);
        click(sports.getChildAt(0));
        click(sports.getChildAt(2));
        assertFalse(labels.findViewById(SAVE).isEnabled());
        click(((LabelsView) list.getChildAt(0).findViewById(R.id.type_labels)).getChildAt(1));
        assertTrue(labels.findViewById(SAVE).isEnabled());
        click(labels, SAVE);
        assertEquals("Changed", AppDriver.awaitSnack(labels));
        assertTrue(labels.isFinishing());
        assertEquals(List.of("Jazz", "Football", "Climbing"), server().interests.stream().map(i -> i.label).collect(Collectors.toList()));
    }
}
