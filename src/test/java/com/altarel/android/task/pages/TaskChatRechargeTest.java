package com.altarel.android.task.pages;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static com.altarel.android.task.pages.TaskCenterTest.text;
import static com.altarel.android.task.pages.TaskCenterTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.AppDriver;
import com.altarel.android.task.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.pages.chat.p2p.SingleChatActivity;
import com.altarel.base.pages.profile.UserProfileActivity;
import com.qonversion.android.sdk.Qonversion;
import com.qonversion.android.sdk.dto.QPermission;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Chat recharge: a chat's gift panel, a gift picked, Top up; the product that covers the gift, bought only when paid. */
@RunWith(RobolectricTestRunner.class)
public class TaskChatRechargeTest {

    @After
    public void unpaid() {
        Qonversion.setTestPurchaseResult(null);
    }

    /** Main -> chats -> Add friend -> the user found by name -> their profile -> chat. */
    private static Activity openChat(String name) {
        Activity main = AppDriver.loginToMain("gifter" + System.nanoTime() + "@example.com");
        click(main, com.altarel.base.R.id.radio_session);
        click(main, com.altarel.base.R.id.add_friend);
        Activity search = awaitNext(main);
        AppDriver.type(search, com.altarel.base.R.id.search, name);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        RecyclerView found = search.findViewById(com.altarel.base.R.id.data_list);
        await(() -> found.getVisibility() == View.VISIBLE && found.getChildCount() > 0);
        click(found.getChildAt(0));
        Activity profile = awaitNext(search);
        assertTrue(profile instanceof UserProfileActivity);
        await(() -> profile.findViewById(com.altarel.base.R.id.left_btn).isShown());
        click(profile, com.altarel.base.R.id.left_btn);
        Activity chat = awaitNext(profile);
        assertTrue(chat instanceof SingleChatActivity);
        return chat;
    }

    @Test
    public void giftTopUpRechargesWhenPaid() {
        String name = "giftee" + System.nanoTime();
        AppDriver.signInByRequests(name + "@example.com");
        AppMgr.getInstance().setAccessToken("");
        Activity chat = openChat(name);
        double spark = Double.parseDouble(RequestManager.getInstance().getWalletCurrency().blockingFirst().data.spark.remain);

        click(chat, com.altarel.base.R.id.gift);
        DialogFragment[] panel = new DialogFragment[1];
        await(() -> (panel[0] = (DialogFragment) ((FragmentActivity) chat).getSupportFragmentManager().findFragmentByTag("ChatGiftDialog")) != null
                && panel[0].getDialog() != null && panel[0].getDialog().isShowing());
        RecyclerView gifts = panel[0].requireView().findViewById(com.altarel.base.R.id.gift_list);
        await(() -> { TaskCenterTest.frames(); return gifts.getChildCount() == 2; });
        click(gifts.getChildAt(1));
        assertEquals("Star", text(gifts.getChildAt(1), com.altarel.base.R.id.gift_name));
        click(panel[0].requireView().findViewById(com.altarel.base.R.id.top_up));

        Activity recharge = awaitNext(chat);
        assertTrue(recharge instanceof TaskChatRechargeActivity);
        assertEquals("40.0", text(recharge.getWindow().getDecorView(), R.id.gift_price));
        RecyclerView products = recharge.findViewById(R.id.recycler_view);
        await(() -> { TaskCenterTest.frames(); return products.getChildCount() == 3; });
        assertEquals(String.valueOf(spark), text(recharge.getWindow().getDecorView(), R.id.balance_num));
        assertEquals(List.of("100", "500", "1200"), texts(products, R.id.like_num));

        click(recharge, R.id.recharge);
        await(() -> "Billing is not available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(spark, Double.parseDouble(RequestManager.getInstance().getWalletCurrency().blockingFirst().data.spark.remain), 0);

        // picked for the gift: the product that covers what the balance lacks with the least to spare
        Qonversion.setTestPurchaseResult(Map.of("spark", new QPermission()));
        click(recharge, R.id.recharge);
        await(recharge::isFinishing);
        assertEquals(spark + 100, Double.parseDouble(RequestManager.getInstance().getWalletCurrency().blockingFirst().data.spark.remain), 0);
    }

    /** Top up for a gift that the balance misses by exactly one product's coins: that product, not a larger one. */
    @Test
    public void exactProductIsPicked() {
        Activity main = AppDriver.loginToMain("exact" + System.nanoTime() + "@example.com");
        double spark = Double.parseDouble(RequestManager.getInstance().getWalletCurrency().blockingFirst().data.spark.remain);
        ARouter.getInstance().build("/task/taskChatRechargeActivity").withDouble("price", spark + 500).navigation();
        Activity recharge = awaitNext(main);
        RecyclerView products = recharge.findViewById(R.id.recycler_view);
        await(() -> { TaskCenterTest.frames(); return products.getChildCount() == 3; });

        Qonversion.setTestPurchaseResult(Map.of("spark", new QPermission()));
        click(recharge, R.id.recharge);
        await(recharge::isFinishing);
        assertEquals(spark + 500, Double.parseDouble(RequestManager.getInstance().getWalletCurrency().blockingFirst().data.spark.remain), 0);
    }
}
