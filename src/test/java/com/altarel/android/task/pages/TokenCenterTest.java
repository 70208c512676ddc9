package com.altarel.android.task.pages;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.click;
import static com.altarel.android.task.pages.TaskCenterTest.row;
import static com.altarel.android.task.pages.TaskCenterTest.text;
import static com.altarel.android.task.pages.TaskCenterTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.android.task.R;
import com.altarel.android.task.holder.TaskTopHolder;
import com.altarel.base.net.RequestManager;
import com.altarel.base.pojo.resp.WalletCurrency;
import com.altarel.wallet.activitys.record.GoldAndSilverRecordActivity;
import com.altarel.wallet.activitys.swap.SwapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The token center (the task center's Spark card, "Top Up"): balances, the products, buying, the wallet's swap and records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TokenCenterTest {

    @Test
    public void topUpOpensTheTokenCenter() {
        TaskCenterActivity center = TaskCenterTest.openCenter(AppDriver.loginToMain("token" + System.nanoTime() + "@example.com"));
        await(() -> ((RecyclerView) row(center, TaskTopHolder.class).findViewById(R.id.balance_recycler)).getChildCount() == 2);
        View spark = ((RecyclerView) row(center, TaskTopHolder.class).findViewById(R.id.balance_recycler)).getChildAt(0);
        assertEquals("Top Up", text(spark, R.id.receive_label));
        click(spark.findViewById(R.id.receive));
        Activity token = AppDriver.awaitNext(center);
        assertTrue(token instanceof TokenCenterActivity);

        WalletCurrency server = RequestManager.getInstance().getWalletCurrency().blockingFirst().data;
        await(() -> server.spark.remain.equals(text(token.getWindow().getDecorView(), R.id.spark_value)));
        assertEquals(server.heart.remain, text(token.getWindow().getDecorView(), R.id.heart_value));
        RecyclerView products = token.findViewById(R.id.spark_buy);
        await(() -> { TaskCenterTest.frames(); return products.getChildCount() == 3; });
        assertEquals(List.of("100", "500", "1200"), texts(products, R.id.like_num));

        click(products.getChildAt(0));
        assertEquals("Billing is not available", AppDriver.awaitSnack(token));
        assertEquals(server.spark.remain, text(token.getWindow().getDecorView(), R.id.spark_value));

        click(token, R.id.cash_out);
        assertTrue(AppDriver.awaitNext(token) instanceof SwapActivity);
        click(token, R.id.right_record);
        assertTrue(AppDriver.awaitNext(token) instanceof GoldAndSilverRecordActivity);
    }
}
