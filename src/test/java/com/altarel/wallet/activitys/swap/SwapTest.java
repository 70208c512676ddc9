package com.altarel.wallet.activitys.swap;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.AppDriver;
import com.altarel.wallet.R;
import com.altarel.wallet.activitys.transaction.WalletTransactionActivity;
import com.altarel.wallet.activitys.withdraw.WithdrawActivity;
import com.altarel.wallet.activitys.withdraw.WithdrawTest;
import com.altarel.wallet.net.requests.WalletRequestManager;
import com.altarel.wallet.pojo.resp.AssetBalanceDetails;
import com.altarel.wallet.pojo.resp.BalanceCompose;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Swap (`/wallet/activitySwapActivity`, which the task part's token center opens; the test opens it from the main
 * screen): the account's GOLD into a chosen coin at the server's rates, its fee taken by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SwapTest {

    /** The swap screen of a new account (1000 GOLD from the stand-in's welcome gift), its balances loaded. */
    static Activity openSwap(Activity main) {
        return openSwapFrom(main);
    }

    /** The swap screen opened over the given one, its balances loaded. */
    public static Activity openSwapFrom(Activity main) {
        ARouter.getInstance().build("/wallet/activitySwapActivity").navigation();
        Activity swap = AppDriver.awaitNext(main);
        await(() -> text(swap, R.id.out_from_default_value).startsWith("Available"));
        return swap;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The account's balance of the coin on the server. */
    public static String balance(String coin) {
        BalanceCompose c = WalletRequestManager.getInstance().balanceCompose().blockingFirst().data;
        for (AssetBalanceDetails b : c.getBalance()) if (b.getCoinName().equals(coin)) return b.getCoinBalance();
        return null;
    }

    /** GOLD to USDT at the rate the server gives; the server takes its fee; the balances change; USDC picked next. */
    @Test
    public void swapsGoldIntoChosenCoin() {
        Activity main = AppDriver.loginToMain("swap" + System.nanoTime() + "@example.com");
        Activity swap = openSwap(main);
        assertEquals("Available: 1000.00", text(swap, R.id.out_from_default_value));
        assertEquals("USDT", text(swap, R.id.out_to_type_name));
        assertFalse(swap.findViewById(R.id.btn_swap).isEnabled());

        ((EditText) swap.findViewById(R.id.out_from_value)).setText("500");
        assertEquals("5.00", text(swap, R.id.out_to_value));
        assertTrue(swap.findViewById(R.id.btn_swap).isEnabled());
        click(swap, R.id.btn_swap);
        await(() -> swap.findViewById(R.id.swap_succeed).getVisibility() == View.VISIBLE);
        await(() -> text(swap, R.id.out_from_default_value).equals("Available: 500.00"));
        assertEquals("4.99", balance("USDT"));
        assertEquals("500", balance("GOLD"));

        // another coin from the drop-down (the coins one can withdraw: not GOLD, not Heart)
        click(swap, R.id.layout_out_to);
        RecyclerView coins = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.coin_list);
        WithdrawTest.awaitRows(coins, 5);
        assertEquals(java.util.List.of("USDT", "USDC", "BUSD", "SILVER", "Spark"), AppDriver.rowTexts(coins, R.id.coin_type));
        click(coins.getChildAt(1));
        assertEquals("USDC", text(swap, R.id.out_to_type_name));
        ((EditText) swap.findViewById(R.id.out_from_value)).setText("101");
        click(swap, R.id.btn_swap);
        await(() -> text(swap, R.id.out_from_default_value).equals("Available: 399.00"));
        assertEquals("1", balance("USDC"));
    }

    /** More than the balance: the error shows and Swap stays off; the server's refusal (at most its fee) shows its message. */
    @Test
    public void amountRules() {
        Activity main = AppDriver.loginToMain("swaprule" + System.nanoTime() + "@example.com");
        Activity swap = openSwap(main);
        ((EditText) swap.findViewById(R.id.out_from_value)).setText("1000.01");
        assertEquals(View.VISIBLE, swap.findViewById(R.id.wallet_swap_error).getVisibility());
        assertFalse(swap.findViewById(R.id.btn_swap).isEnabled());

        click(swap, R.id.out_from_Max);
        assertEquals("1000", text(swap, R.id.out_from_value));
        assertEquals(View.GONE, swap.findViewById(R.id.wallet_swap_error).getVisibility());
        assertTrue(swap.findViewById(R.id.btn_swap).isEnabled());

        ((EditText) swap.findViewById(R.id.out_from_value)).setText("1");
        click(swap, R.id.btn_swap);
        assertEquals("amount must exceed the fee of 1 GOLD", AppDriver.awaitSnack(swap));
        assertEquals("1000", balance("GOLD"));
    }

    /** The coins one can withdraw, each with its button to the withdraw screen; the title's link to the transactions. */
    @Test
    public void withdrawListAndTransactions() {
        Activity main = AppDriver.loginToMain("swaplist" + System.nanoTime() + "@example.com");
        Activity swap = openSwap(main);
        RecyclerView list = swap.findViewById(R.id.withdraw_list);
        WithdrawTest.awaitRows(list, 5);
        assertEquals("USDC", ((TextView) list.getChildAt(1).findViewById(R.id.coin_type)).getText().toString());
        click(list.getChildAt(1).findViewById(R.id.withdraw));
        Activity withdraw = AppDriver.awaitNext(swap);
        assertTrue(withdraw instanceof WithdrawActivity);
        assertEquals("USDC", text(withdraw, R.id.coin_name));

        click(swap, R.id.right_transactions);
        assertTrue(AppDriver.awaitNext(swap) instanceof WalletTransactionActivity);
    }
}
