package com.altarel.wallet.arouterprovider;

import static com.altarel.AppDriver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.AppDriver;
import com.altarel.base.arouterprovider.CallBack;
import com.altarel.base.arouterprovider.WalletProvider;
import com.altarel.base.widgets.stateView.StateView;
import com.altarel.wallet.WalletManager;
import com.altarel.wallet.pojo.resp.AssetBalanceKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet provider (`/wallet/provider`), which the main screen asks the router for and the task and NFT parts
 * call: balances, account info, and the withdraw dialog's cash-out methods.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletProviderTest {

    @Test
    public void balancesAccountAndCashOutMethods() {
        Activity main = AppDriver.loginToMain("provider" + System.nanoTime() + "@example.com");
        Object provider = ARouter.getInstance().build("/wallet/provider").navigation();
        assertTrue(provider instanceof WalletProviderImpl);
        assertTrue(ARouter.getInstance().navigation(WalletProvider.class) == provider);

        List<String> calls = new ArrayList<>();
        CallBack cb = new CallBack() {
            @Override
            public void success() {
                calls.add("ok");
            }

            @Override
            public void error(int code, String msg) {
                calls.add(msg);
            }
        };
        ((WalletProvider) provider).getAssetBalance(cb);
        ((WalletProvider) provider).getAccountInfo(cb);
        await(() -> calls.size() == 2);
        assertEquals(List.of("ok", "ok"), calls);
        assertEquals("1000", AssetBalanceKt.findBalanceByCoinType(WalletManager.INSTANCE.getAssetBalance(), "GOLD").getCoinBalance());
        assertEquals(com.altarel.base.app.AppMgr.getInstance().getUser().user.userId, WalletManager.INSTANCE.getAccountInfo().getApp().getUserId());

        // the withdraw dialog: with no methods handed in, the loading state shows while they are fetched
        StateView state = new StateView(main);
        state.setVisibility(View.GONE);
        ((WalletProvider) provider).showWithdrawHeartDialog(main, state, null);
        assertEquals(View.VISIBLE, state.getVisibility());
        await(() -> state.getVisibility() == View.GONE);
        assertEquals(3, WalletManager.INSTANCE.getCashOutMethodList().getItems().size());
        // handed in as JSON, they are kept as they are
        ((WalletProvider) provider).showWithdrawHeartDialog(main, state, "{\"items\":[{\"method_type\":\"e-gift\",\"method_name\":\"Gift card\"}]}");
        assertEquals("e-gift", WalletManager.INSTANCE.getCashOutMethodList().getItems().get(0).getMethodType());
        assertEquals(1, WalletManager.INSTANCE.getCashOutMethodList().getItems().size());
    }
}
