package com.altarel.base.pages.account.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.altarel.AppDriver;
import com.altarel.base.app.AppMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void signUpByEmailAndCode() {
        Activity login = AppDriver.login("new" + System.nanoTime() + "@example.com");
        assertTrue(AppMgr.getInstance().isLogin());
        System.out.println("after login: " + login);
    }
}
