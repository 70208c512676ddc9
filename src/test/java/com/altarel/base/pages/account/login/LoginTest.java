package com.altarel.base.pages.account.login;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.click;
import static com.altarel.AppDriver.latestDialog;
import static com.altarel.AppDriver.lostRoutes;
import static com.altarel.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.altarel.AppDriver;
import com.altarel.LaunchApp;
import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pages.main.MainActivity;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.profile.pages.loginedit.EditGenderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Entry -> More options -> Email: mistakes show their messages; a new account goes to its first onboarding step. */
    @Test
    public void signUpByEmailAndCode() {
        Activity login = AppDriver.openEmailLogin();
        click(login, R.id.get_code);
        assertEquals("Please input a valid email address.", AppDriver.awaitSnack(login));
        click(login, R.id.login_btn);
        assertEquals("Please input email and code", AppDriver.awaitSnack(login));
        type(login, R.id.email_edit, "not-an-email");
        assertFalse(login.findViewById(R.id.get_code).isEnabled());

        String email = "new" + System.nanoTime() + "@example.com";
        String code = AppDriver.requestCode(login, email);
        type(login, R.id.code_edit, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_btn);
        await(() -> latestDialog() != null && latestDialog().isShowing());
        assertEquals("wrong verification code", ((TextView) latestDialog().findViewById(R.id.content)).getText().toString());
        assertFalse(AppMgr.getInstance().isLogin());
        latestDialog().dismiss();

        type(login, R.id.code_edit, code);
        click(login, R.id.login_btn);
        await(login::isFinishing);
        assertTrue(AppMgr.getInstance().isLogin());
        // The stand-in gives a new account a unique name, not a gender: the profile part's gender step.
        assertTrue(AppDriver.awaitNext(login) instanceof EditGenderActivity);
        // Started again, the splash sends the signed-in user on to the same step.
        AppDriver.pastRepeatGuard();
        assertTrue(LaunchApp.start() instanceof EditGenderActivity);
        assertTrue(lostRoutes().isEmpty());
    }

    /** A finished account signs in to the main screen; started again, the app goes from the splash straight there. */
    @Test
    public void finishedAccountGoesToMainAndStaysSignedIn() {
        assertTrue(AppDriver.loginToMain("done" + System.nanoTime() + "@example.com") instanceof MainActivity);
        // Main asks for the parts it shows (the wallet provider, served), for no onboarding step.
        assertFalse(lostRoutes().contains("/wallet/provider"));
        assertFalse(lostRoutes().stream().anyMatch(p -> p.matches("/(profile|soul|sbt)/.*")));
        await(() -> PrefsUtils.isTestCompete() && PrefsUtils.isSBTMintCompete());
        assertTrue(LaunchApp.start() instanceof MainActivity);
    }

    /** Google sign-in, from the entry screen and from More options, ends in the app's message; email login still works. */
    @Test
    public void googleSignInFailsCleanly() {
        Activity entry = LaunchApp.start();
        click(entry, R.id.google_login);
        assertEquals("Google services are not available,please try email login", ((TextView) latestDialog().findViewById(R.id.content)).getText().toString());
        latestDialog().dismiss();
        click(entry, R.id.more_logo);
        click(latestDialog().findViewById(R.id.google_login));
        assertEquals("Google services are not available,please try email login", ((TextView) latestDialog().findViewById(R.id.content)).getText().toString());
        latestDialog().dismiss();

        AppDriver.login(AppDriver.openEmailLogin(entry), "g" + System.nanoTime() + "@example.com");
        assertTrue(AppMgr.getInstance().isLogin());
    }
}
