package com.altarel.wallet.activitys;

import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.altarel.AppDriver;
import com.altarel.android.task.pages.TaskCenterActivity;
import com.altarel.customtitleview.CustomTitleView;
import com.altarel.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The token center's entry (`/wallet/taskCenterEnterActivity`): the wallet part's router interceptor opens it
 * instead of the task center the first time a user asks for that (the task part's TaskCenterTest goes that way from
 * the profile tab, as here). Its button opens the task center and leaves the entry.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenCenterEnterTest {

    @Test
    public void entryOpensTaskCenter() {
        Activity main = AppDriver.loginToMain("tokenenter" + System.nanoTime() + "@example.com");
        click(main, com.altarel.base.R.id.radio_profile);
        click(main, com.altarel.base.R.id.task_center_view);
        Activity enter = AppDriver.awaitNext(main);
        assertTrue(enter instanceof TokenCenterEnterActivity);
        assertEquals("Token center", ((CustomTitleView) enter.findViewById(com.altarel.base.R.id.base_title)).getTitle());

        click(enter, R.id.enter);
        assertTrue(AppDriver.awaitNext(enter) instanceof TaskCenterActivity);
        assertTrue(enter.isFinishing());
    }
}
