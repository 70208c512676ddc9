package com.altarel.wallet.activitys.record;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.AppDriver;
import com.altarel.wallet.R;
import com.altarel.wallet.activitys.withdraw.WithdrawTest;
import com.altarel.wallet.net.requests.ReqBodyGenerator;
import com.altarel.wallet.net.requests.WalletRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Records (`/wallet/walletRecordGoldSilverTokenActivity`, which the task part's token center opens; the test opens
 * it from the main screen): the gold and silver token records, newest first; and the swaps among the transactions.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void goldAndSilverRecords() {
        String email = "records" + System.nanoTime() + "@example.com";
        AppDriver.finishedAccount(email);
        AppDriver.signInByRequests(email);
        WalletRequestManager.getInstance().assetSwap(ReqBodyGenerator.genSwap("GOLD", "USDT", 300.0)).blockingFirst();
        com.altarel.base.app.AppMgr.getInstance().setAccessToken("");
        Activity main = AppDriver.next(AppDriver.login(email));

        ARouter.getInstance().build("/wallet/walletRecordGoldSilverTokenActivity").navigation();
        Activity records = AppDriver.awaitNext(main);
        assertTrue(records instanceof GoldAndSilverRecordActivity);
        RecyclerView gold = WithdrawTest.awaitPageList(records, 0, R.id.record_list);
        WithdrawTest.awaitRows(gold, 2);
        assertEquals("Swap to USDT", text(gold.getChildAt(0), R.id.title));
        assertEquals("-300", text(gold.getChildAt(0), R.id.amount));
        assertEquals("Welcome gift", text(gold.getChildAt(1), R.id.title));
        assertEquals("+1000", text(gold.getChildAt(1), R.id.amount));

        click(records, R.id.silver_token);
        RecyclerView silver = WithdrawTest.awaitPageList(records, 1, R.id.record_list);
        WithdrawTest.awaitRows(silver, 1);
        assertEquals("+500", text(silver.getChildAt(0), R.id.amount));
        assertTrue(records.findViewById(R.id.silver_token).isSelected());

        // the swap among the transactions (their first page)
        ARouter.getInstance().build("/wallet/walletTransactionActivity").navigation();
        Activity txs = AppDriver.awaitNext(records);
        RecyclerView swaps = WithdrawTest.awaitPageList(txs, 0, R.id.transaction_list);
        WithdrawTest.awaitRows(swaps, 1);
        assertEquals("300 Gold Token", text(swaps.getChildAt(0), R.id.coin));
        assertEquals("+2.99 USDT", text(swaps.getChildAt(0), R.id.amount));
    }

    /** No withdrawal yet: the withdraw page shows the records' empty state. */
    @Test
    public void noWithdrawalsShowsEmptyState() {
        Activity main = AppDriver.loginToMain("recordsnone" + System.nanoTime() + "@example.com");
        ARouter.getInstance().build("/wallet/walletTransactionActivity").navigation();
        Activity txs = AppDriver.awaitNext(main);
        click(txs, R.id.withdraw);
        View state = ((View) WithdrawTest.awaitPageList(txs, 1, R.id.transaction_list).getParent().getParent()).findViewById(R.id.state_view);
        await(() -> state.getVisibility() == View.VISIBLE && hasText(state, "No records yet"));
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
