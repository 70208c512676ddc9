package com.altarel.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.altarel.AppDriver;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.common.BaseResponse;
import com.altarel.base.net.exception.BizException;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.resp.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own requests against the backend stand-in (.ci/run starts it): email code from its log, login, profile. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    @Test
    public void loginWithTheMailedCodeThenReadTheProfile() {
        String email = "ann" + System.nanoTime() + "@example.com";
        RequestManager.getInstance().getVerifyCode(ReqBodyGenerator.genGetCodeReq(email)).blockingFirst();

        try {
            RequestManager.getInstance().signIn(ReqBodyGenerator.genSignInReq(email, "000000x")).blockingFirst();
            fail("a wrong code logs in");
        } catch (BizException e) {
            assertEquals(BizException.CODE_VALID_CODE_ERROR, e.errorCode);
        }

        BaseResponse<LoginResult> login = RequestManager.getInstance().signIn(ReqBodyGenerator.genSignInReq(email, AppDriver.serverCode(email))).blockingFirst();
        assertNotNull(login.data.token.accessToken);

        AppMgr.getInstance().setAccessToken(login.data.token.accessToken);
        User me = RequestManager.getInstance().getProfile().blockingFirst().data;
        assertEquals(login.data.user.userId, me.userId);
    }
}
