package com.altarel.base.pages.wallets;

import static com.altarel.AppDriver.*;
import static com.altarel.base.pages.wallets.ConnectWalletTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.pojo.LoginVerifyParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The registration step that passes an account by a wallet holding a verified NFT. No screen of the app opens it (its
 * startForResult has no caller): a signed-in user gets it as that caller starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegVerifyNftTest {

    static Activity openVerify(String who) {
        Activity main = loginToMain(email(who));
        RegVerifyNftActivity.startForResult(main, AppMgr.getInstance().getUser().user.userId);
        return next(main);
    }

    /** A wallet with no verified NFT gets the failed page and its collections; another wallet that holds one passes. */
    @Test
    public void verifyNft() {
        Activity verify = openVerify("verify");
        await(() -> "Verified NFT collections (1)".equals(text(verify.getWindow().getDecorView(), R.id.verified_nft_label)));
        Activity connect = openConnect(verify, verify.findViewById(R.id.connect_wallet));
        connectWith(connect, OTHER);
        await(connect::isFinishing);
        returnResult(verify, connect);
        Activity failed = awaitNext(verify);
        GridView grid = failed.findViewById(R.id.grid_view);
        assertEquals(1, grid.getAdapter().getCount());

        connect = openConnect(failed, failed.findViewById(R.id.connect_another));
        connectWith(connect, HOLDER);
        await(connect::isFinishing);
        returnResult(failed, connect);
        await(failed::isFinishing);
        returnResult(verify, failed);
        assertTrue(verify.isFinishing());
        Intent result = shadowOf(verify).getResultIntent();
        assertEquals(LoginVerifyParams.VERIFIED_TYPE_NFT, ((LoginVerifyParams) result.getSerializableExtra(Intent.EXTRA_RETURN_RESULT)).verifiedType);
        assertTrue(AppMgr.getInstance().isLogin());
    }

    /** Without a code: join the wait list, Submit only with an email and a reason (its characters left counted). */
    @Test
    public void joinWaitList() {
        Activity verify = openVerify("wait");
        click(verify, R.id.has_no_code);
        Activity join = next(verify);
        type(join, R.id.email_edit, "ann@example.com");
        assertFalse(join.findViewById(R.id.submit).isEnabled());
        type(join, R.id.reason_edit, "I make masks");
        assertEquals("188/200", text(join.getWindow().getDecorView(), R.id.reason_limit));
        assertTrue(join.findViewById(R.id.submit).isEnabled());
        click(join, R.id.submit);
        assertEquals("Success", awaitSnack(join));
        assertTrue(join.isFinishing());
        serverLine("waitlist: ann@example.com I make masks");
    }
}
