package com.altarel.base.pages.account.security;

import static com.altarel.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.account.login.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings -> Account Security: change the email (verify the old one, then the new one) and delete the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    private static final int NEXT = com.muheda.customtitleview.R.id.title_right;

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void changeEmail() {
        String email = "old" + System.nanoTime() + "@example.com", newEmail = "new" + System.nanoTime() + "@example.com";
        Activity settings = openSettings(loginToMain(email));
        click(settings, R.id.settings_account);
        Activity security = awaitNext(settings);
        String userId = AppMgr.getInstance().getUser().user.userId;

        click(security, R.id.email_container);
        assertEquals("Currently the email adress is ol***@example.com", ((TextView) latestDialog().findViewById(R.id.content)).getText().toString());
        click(latestDialog().findViewById(R.id.yes));
        Activity verify = awaitNext(security);
        assertEquals(email, text(verify, R.id.email_address));
        String code = tapForCode(verify, email);
        type(verify, R.id.verify_code, "000000".equals(code) ? "111111" : "000000");
        click(verify, NEXT);
        assertEquals("wrong verification code", awaitSnack(verify));
        type(verify, R.id.verify_code, code);
        click(verify, NEXT);
        await(verify::isFinishing);
        returnResult(security, verify);

        Activity reset = awaitNext(security);
        type(reset, R.id.email_address, "new.example.com");
        click(reset, R.id.get_code);
        assertEquals("Plesase input a valid email address.", awaitSnack(reset));
        type(reset, R.id.email_address, newEmail);
        type(reset, R.id.verify_code, tapForCode(reset, newEmail));
        click(reset, NEXT);
        await(reset::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(security);
        assertEquals("ne***@example.com", text(security, R.id.email_address));
        assertEquals(userId, signInByRequests(newEmail).user.userId);
    }

    @Test
    public void deleteAccountWithAScreenshot() {
        String email = "del" + System.nanoTime() + "@example.com";
        Activity settings = openSettings(loginToMain(email));
        String userId = AppMgr.getInstance().getUser().user.userId;
        click(settings, R.id.settings_account);
        Activity security = awaitNext(settings);
        click(security, R.id.account_del);
        Activity verify = awaitNext(security);
        assertEquals("Delete Account", text(verify, R.id.title));
        type(verify, R.id.verify_code, tapForCode(verify, email));
        click(verify, NEXT);
        await(verify::isFinishing);
        returnResult(security, verify);

        Activity notice = awaitNext(security);
        assertFalse(notice.findViewById(R.id.next).isEnabled());
        click(notice, R.id.check_box);
        click(notice, R.id.next);
        Activity apply = awaitNext(notice);
        assertFalse(apply.findViewById(R.id.next).isEnabled());
        devicePhoto("shot.png");
        click(apply, R.id.add);
        Activity album = awaitNext(apply);
        pickFirst(album);
        returnResult(apply, album);
        await(() -> text(apply, R.id.img_desc).equals("Screenshots (1/9)"));
        click(((ViewGroup) apply.findViewById(R.id.reason_container)).getChildAt(2));
        click(apply, R.id.next);
        click(latestDialog().findViewById(R.id.yes));

        assertTrue(awaitNext(apply) instanceof EntryActivity);
        assertFalse(AppMgr.getInstance().isLogin());
        assertTrue(serverLine("deleted account " + userId).matches(".* reason=A002 evidence=\\[\"http://.*/files/\\w+\\.png\"]"));
        assertEquals(1, signInByRequests(email).newUser);
    }
}
