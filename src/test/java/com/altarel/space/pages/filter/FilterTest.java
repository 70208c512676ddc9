package com.altarel.space.pages.filter;

import static com.altarel.space.SpaceDriver.member;
import static com.altarel.space.SpaceDriver.planetTab;
import static com.altarel.space.SpaceDriver.users;
import static com.altarel.space.SpaceDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.AppDriver;
import com.altarel.base.app.AppMgr;
import com.altarel.base.router.RouteConstant;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.pojo.User;
import com.altarel.space.R;
import com.altarel.space.pages.SpaceFragment;
import com.altarel.space.pages.model.Filter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The Planet tab's filter: gender from the tab's dialog; age range, gender, planet and location on the filter screen. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    private static Filter saved() {
        return new Gson().fromJson(PrefsUtils.getString("app_filter_config" + AppMgr.getInstance().getUser().user.userId), Filter.class);
    }

    private static boolean checked(Dialog d, int id) {
        return ((RadioButton) d.findViewById(id)).isChecked();
    }

    @Test
    public void dialogGenderIsSavedAndApplied() {
        User her = member(2), him = member(1);
        SpaceFragment tab = planetTab(AppDriver.loginToMain("fd" + System.nanoTime() + "@example.com"));
        assertTrue(users(tab).contains(her.userName));
        assertFalse(users(tab).contains(him.userName));

        AppDriver.click(view(tab, R.id.filter));
        Dialog dialog = AppDriver.latestDialog();
        assertTrue(checked(dialog, R.id.gender_female));
        AppDriver.click(dialog.findViewById(R.id.gender_all));
        dialog.dismiss();
        AppDriver.await(() -> users(tab).contains(him.userName) && users(tab).contains(her.userName));
        assertEquals(List.of(1, 2), saved().getGender());

        AppDriver.click(view(tab, R.id.filter));
        Dialog again = AppDriver.latestDialog();
        assertTrue(checked(again, R.id.gender_all));
        AppDriver.click(again.findViewById(R.id.gender_male));
        again.dismiss();
        AppDriver.await(() -> users(tab).contains(him.userName) && !users(tab).contains(her.userName));
        assertEquals(List.of(1), saved().getGender());
    }

    private static void drag(View bar, float from, float to) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            MotionEvent e = MotionEvent.obtain(t, t, step[0], step[1] == 0 ? from : to, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static Activity openFilterScreen(Activity main) {
        ARouter.getInstance().build(RouteConstant.SPACE_FILTER_ACTIVITY).navigation();
        return AppDriver.awaitNext(main);
    }

    @Test
    public void screenSavesAgeGenderPlanetAndLocation() {
        User her = member(2), him = member(1);
        Activity main = AppDriver.loginToMain("fs" + System.nanoTime() + "@example.com");
        SpaceFragment tab = planetTab(main);
        Activity filter = openFilterScreen(main);
        View save = filter.findViewById(R.id.right_save);
        assertTrue(filter.findViewById(R.id.female).isSelected());
        assertFalse(save.isEnabled());

        AppDriver.click(filter, R.id.male);
        AppDriver.click(filter, R.id.female);
        // a gender but no planet: nothing to save
        assertFalse(save.isEnabled());
        AppDriver.click(filter, R.id.golden_planet);
        AppDriver.click(filter, R.id.blue_planet);
        assertTrue(save.isEnabled());

        View ages = filter.findViewById(R.id.range_age);
        drag(ages, 0, 0);
        drag(ages, ages.getWidth() - 1, ages.getWidth());

        AppDriver.click(filter, R.id.tb_location);
        assertEquals(View.GONE, filter.findViewById(R.id.ly_location).getVisibility());
        AppDriver.click(filter, R.id.tb_location);
        assertEquals("ON", ((TextView) filter.findViewById(R.id.on_or_off)).getText().toString());
        AppDriver.click(filter, R.id.ly_location);
        // the country picker is the profile part's: searched by its first letters, it hands back the country picked
        Activity picker = AppDriver.awaitNext(filter);
        RecyclerView countries = picker.findViewById(com.altarel.profile.R.id.locations);
        AppDriver.await(() -> countries.getChildCount() > 0);
        AppDriver.type(picker, com.altarel.profile.R.id.select, "ja");
        AppDriver.click(countries.getChildAt(0));
        AppDriver.returnResult(filter, picker);
        assertEquals("Japan", ((TextView) filter.findViewById(R.id.location_text)).getText().toString());

        AppDriver.click(save);
        assertTrue(filter.isFinishing());
        Filter f = saved();
        assertEquals(List.of(1), f.getGender());
        assertEquals(List.of(1, 3), f.getPlanetType());
        assertEquals(18, f.getAgeLow());
        assertEquals(60, f.getAgeUpper());
        assertEquals("Japan", f.getLocation());
        assertEquals(1, f.isLocationOn());
        AppDriver.await(() -> users(tab).contains(him.userName) && !users(tab).contains(her.userName));

        Activity reopened = openFilterScreen(main);
        assertTrue(reopened.findViewById(R.id.male).isSelected());
        assertFalse(reopened.findViewById(R.id.female).isSelected());
        assertTrue(reopened.findViewById(R.id.golden_planet).isSelected() && reopened.findViewById(R.id.blue_planet).isSelected());
        assertEquals("Japan", ((TextView) reopened.findViewById(R.id.location_text)).getText().toString());
    }
}
