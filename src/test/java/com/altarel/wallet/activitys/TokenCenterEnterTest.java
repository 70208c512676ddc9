package com.altarel.wallet.activitys;

import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.AppDriver;
import com.altarel.customtitleview.CustomTitleView;
import com.altarel.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The token center's entry (`/wallet/taskCenterEnterActivity`): the wallet part's router interceptor opens it
 * instead of the task center the first time a user asks for that (once the task part registers
 * `/task/taskCenterActivity`; until then the router loses that path before any interceptor runs), so the test opens
 * it from the main screen as the interceptor does. Its button opens the task center and leaves the entry.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenCenterEnterTest {

    @Test
    public void entryOpensTaskCenter() {
        Activity main = AppDriver.loginToMain("tokenenter" + System.nanoTime() + "@example.com");
        ARouter.getInstance().build("/wallet/taskCenterEnterActivity").navigation();
        Activity enter = AppDriver.awaitNext(main);
        assertTrue(enter instanceof TokenCenterEnterActivity);
        assertEquals("Token center", ((CustomTitleView) enter.findViewById(com.altarel.base.R.id.base_title)).getTitle());

        click(enter, R.id.enter);
        AppDriver.next(enter);
        assertTrue(enter.isFinishing());
        assertEquals(Collections.singletonList("/task/taskCenterActivity"), AppDriver.lostRoutes());
    }
}
