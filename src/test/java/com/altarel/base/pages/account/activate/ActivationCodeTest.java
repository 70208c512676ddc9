package com.altarel.base.pages.account.activate;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.click;
import static com.altarel.AppDriver.snack;
import static com.altarel.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.resp.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivationCodeTest {

    /**
     * No screen of the app opens this one (its one caller, RegVerifyNftActivity.startForResult, has none): a
     * signed-in user gets it as that caller starts it. Another account's code activates; mistakes show messages.
     */
    @Test
    public void activateWithAnotherAccountsCode() {
        LoginResult host = AppDriver.signInByRequests("host" + System.nanoTime() + "@example.com");
        String hostCode = RequestManager.getInstance().getInvitationCount().blockingFirst().data.activateCode;
        AppDriver.login("guest" + System.nanoTime() + "@example.com");

        Intent intent = new Intent(AppMgr.getInstance().getContext(), ActivationCodeActivity.class)
                .putExtra("userId", AppMgr.getInstance().getUser().user.userId);
        Activity screen = Robolectric.buildActivity(ActivationCodeActivity.class, intent).setup().get();
        click(screen, R.id.enter);
        assertEquals("Please input your activate code.", AppDriver.awaitSnack(screen));
        type(screen, R.id.code_edit, "NOCODE");
        click(screen, R.id.enter);
        await(() -> "wrong activation code".equals(snack(screen)));
        assertFalse(screen.isFinishing());

        type(screen, R.id.code_edit, hostCode);
        click(screen, R.id.enter);
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(host.user.userId, ((User) shadowOf(screen).getResultIntent().getSerializableExtra(Intent.EXTRA_RETURN_RESULT)).userId);
    }
}
