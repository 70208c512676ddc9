package com.altarel.android.task.pages;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.android.task.R;
import com.altarel.android.task.dialogs.TaskForbiddenDialog;
import com.altarel.android.task.holder.TaskBoxHolder;
import com.altarel.android.task.holder.TaskLimitedRewardHolder;
import com.altarel.android.task.holder.TaskReferralHolder;
import com.altarel.android.task.holder.TaskSparkHolder;
import com.altarel.android.task.holder.TaskTopHolder;
import com.altarel.android.task.http.ReqBodyGen;
import com.altarel.android.task.http.TaskRequestMgr;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.pojo.feed.FeedAssetSize;
import com.altarel.base.pojo.resp.LoginResult;
import com.altarel.base.pojo.resp.WalletCurrency;
import com.altarel.base.utils.StrUtils;
import com.altarel.wallet.WalletManager;
import com.altarel.wallet.activitys.TokenCenterEnterActivity;
import com.altarel.wallet.pojo.resp.CashOutMethod;
import com.qonversion.android.sdk.Qonversion;
import com.qonversion.android.sdk.dto.QPermission;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The task center (main -> Me -> the task center entry): balances, the limited reward, referral, boxes, top-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TaskCenterTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Main -> Me -> the task center entry, which (the wallet part's router interceptor) opens the token center's entry
     * screen the first time; its button -> the task center, returned once its boxes show.
     */
    static TaskCenterActivity openCenter(Activity main) {
        click(main, com.altarel.base.R.id.radio_profile);
        click(main, com.altarel.base.R.id.task_center_view);
        Activity enter = AppDriver.awaitNext(main);
        assertTrue(enter instanceof TokenCenterEnterActivity);
        click(enter, com.altarel.wallet.R.id.enter);
        Activity center = AppDriver.awaitNext(enter);
        assertTrue(center instanceof TaskCenterActivity);
        await(() -> row(center, TaskBoxHolder.class) != null);
        return (TaskCenterActivity) center;
    }

    /** Lets the display draw its next frames (lists lay out there). */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The list's row of the holder class shown after the next frames, or null. */
    static View row(Activity center, Class<?> holder) {
        frames();
        RecyclerView list = center.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++)
            if (holder.isInstance(list.getChildViewHolder(list.getChildAt(i)))) return list.getChildAt(i);
        return null;
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), id));
        return out;
    }

    @Test
    public void showsBalancesRewardBoxesAndTopUp() {
        TaskCenterActivity center = openCenter(AppDriver.loginToMain("task" + System.nanoTime() + "@example.com"));
        WalletCurrency server = RequestManager.getInstance().getWalletCurrency().blockingFirst().data;

        await(() -> ((RecyclerView) row(center, TaskTopHolder.class).findViewById(R.id.balance_recycler)).getChildCount() == 2);
        RecyclerView balances = row(center, TaskTopHolder.class).findViewById(R.id.balance_recycler);
        assertEquals(List.of("Spark", "Heart"), texts(balances, R.id.name));
        assertEquals(List.of(StrUtils.formatNumber(Double.parseDouble(server.spark.remain)), StrUtils.formatNumber(Double.parseDouble(server.heart.remain))),
                texts(balances, R.id.value));

        View reward = row(center, TaskLimitedRewardHolder.class);
        await(() -> reward.findViewById(R.id.task_timer_started_container).getVisibility() == View.VISIBLE);
        assertEquals("New member reward", text(reward, R.id.task_timer_started_title));
        assertEquals(" $5 to cash out", text(reward, R.id.task_timer_started_desc));
        assertEquals("71h", text(reward, R.id.timer_left_hour));
        assertEquals(View.VISIBLE, reward.findViewById(R.id.reward_btn).getVisibility());

        View boxes = row(center, TaskBoxHolder.class);
        assertEquals(List.of("10", "20", "100", "300"), List.of(text(boxes, R.id.box1_tv), text(boxes, R.id.box2_tv), text(boxes, R.id.box3_tv), text(boxes, R.id.box4_tv)));
        await(() -> boxes.findViewById(R.id.box_task_description) != null);
        assertEquals("Get started", text(boxes, R.id.box_task_description));
        assertEquals("x10", text(boxes, R.id.box_task_reward));
        assertFalse(boxes.findViewById(R.id.claim_reward).isShown());
        assertEquals(List.of("Allow notifications", "Allow contacts", "Complete your profile"),
                texts(boxes.findViewById(R.id.box_task_recycler), R.id.action_title));

        RecyclerView products = row(center, TaskSparkHolder.class).findViewById(R.id.rv_spark);
        assertEquals(List.of("100", "500", "1200"), texts(products, R.id.like_num));

        click(row(center, TaskReferralHolder.class));
        assertTrue(AppDriver.lostRoutes().contains("/referral/referralActivity"));
    }

    /** The dialog on screen that holds the view, or null. */
    static Dialog shownDialog(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    /** The box detail's row of the action titled so. */
    static View action(Activity center, String title) {
        RecyclerView actions = row(center, TaskBoxHolder.class).findViewById(R.id.box_task_recycler);
        for (int i = 0; i < actions.getChildCount(); i++)
            if (title.equals(text(actions.getChildAt(i), R.id.action_title))) return actions.getChildAt(i);
        return null;
    }

    /**
     * The first box (notifications, contacts, profile): the account has reported notifications and written a bio; the
     * contacts action's Allow asks for the permission, granted it reloads the boxes, and the finished box's reward is
     * claimed: the reward dialog, the Spark balance 10 up.
     */
    @Test
    public void finishedBoxIsClaimed() {
        String email = "taskbox" + System.nanoTime() + "@example.com";
        AppDriver.finishedAccount(email);
        AppDriver.signInByRequests(email);
        RequestManager.getInstance().reportAction(ReqBodyGenerator.genActionReportBody(List.of(41), null)).blockingFirst();
        RequestManager.getInstance().updateProfile(ReqBodyGenerator.genUpdateBioBody("Stars and tea")).blockingFirst();
        AppMgr.getInstance().setAccessToken("");
        TaskCenterActivity center = openCenter(AppDriver.next(AppDriver.login(email)));
        double spark = Double.parseDouble(RequestManager.getInstance().getWalletCurrency().blockingFirst().data.spark.remain);

        await(() -> action(center, "Allow contacts") != null);
        View allow = action(center, "Allow contacts").findViewById(R.id.action_not_done_text);
        assertEquals("Allow", ((TextView) allow).getText().toString());
        click(allow);
        ShadowActivity.PermissionsRequest asked = shadowOf(center).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_CONTACTS), List.of(asked.requestedPermissions));
        shadowOf(center.getApplication()).grantPermissions(asked.requestedPermissions);
        center.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        await(() -> row(center, TaskBoxHolder.class).findViewById(R.id.claim_reward).isShown());
        assertEquals(View.VISIBLE, action(center, "Allow contacts").findViewById(R.id.action_done_image).getVisibility());
        click(row(center, TaskBoxHolder.class).findViewById(R.id.claim_reward));
        await(() -> shownDialog(R.id.earning_value) != null);
        Dialog reward = shownDialog(R.id.earning_value);
        assertEquals("X10 Spark", text(reward.getWindow().getDecorView(), R.id.earning_value));
        click(reward.findViewById(com.altarel.base.R.id.yes));
        assertFalse(reward.isShowing());
        assertFalse(row(center, TaskBoxHolder.class).findViewById(R.id.claim_reward).isEnabled());
        String more = StrUtils.formatNumber(spark + 10);
        await(() -> more.equals(texts(row(center, TaskTopHolder.class).findViewById(R.id.balance_recycler), R.id.value).get(0)));
    }

    @After
    public void unpaid() {
        Qonversion.setTestPurchaseResult(null);
    }

    /** The top-up grid's product with these coins. */
    static View product(Activity center, String coins) {
        RecyclerView products = row(center, TaskSparkHolder.class).findViewById(R.id.rv_spark);
        for (int i = 0; i < products.getChildCount(); i++)
            if (coins.equals(text(products.getChildAt(i), R.id.like_num))) return products.getChildAt(i);
        return null;
    }

    /**
     * Buying sparks from the top-up grid: offline it says so; the store answers unpaid, so the store's reason
     * shows and the balance stays; a paid purchase (the test's own) adds the coins and says so.
     */
    @Test
    public void sparksBoughtOnlyWhenPaid() {
        TaskCenterActivity center = openCenter(AppDriver.loginToMain("taskbuy" + System.nanoTime() + "@example.com"));
        double spark = Double.parseDouble(RequestManager.getInstance().getWalletCurrency().blockingFirst().data.spark.remain);

        ConnectivityManager net = (ConnectivityManager) center.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        click(product(center, "100"));
        assertEquals("No network available, please check your WiFi or Data connection", AppDriver.awaitSnack(center));
        shadowOf(net).setActiveNetworkInfo(connected);

        click(product(center, "100"));
        assertEquals("Billing is not available", AppDriver.awaitSnack(center));
        assertEquals(spark, Double.parseDouble(RequestManager.getInstance().getWalletCurrency().blockingFirst().data.spark.remain), 0);

        Qonversion.setTestPurchaseResult(Map.of("spark", new QPermission()));
        click(product(center, "500"));
        assertEquals("Success", AppDriver.awaitSnack(center));
        String more = StrUtils.formatNumber(spark + 500);
        await(() -> more.equals(texts(row(center, TaskTopHolder.class).findViewById(R.id.balance_recycler), R.id.value).get(0)));
    }

    /**
     * The Heart card's Cash out hands the cash-out methods (fetched on opening) to the wallet provider, which keeps
     * them for its withdraw dialog; Receive waits for an active wallet.
     */
    @Test
    public void heartCashOutGoesThroughTheWalletProvider() {
        TaskCenterActivity center = openCenter(AppDriver.loginToMain("taskcash" + System.nanoTime() + "@example.com"));
        await(() -> ((RecyclerView) row(center, TaskTopHolder.class).findViewById(R.id.balance_recycler)).getChildCount() == 2);
        View heart = ((RecyclerView) row(center, TaskTopHolder.class).findViewById(R.id.balance_recycler)).getChildAt(1);
        assertEquals("Heart", text(heart, R.id.name));
        assertFalse(heart.findViewById(R.id.receive).isShown());

        click(heart.findViewById(R.id.tv_cash_out));
        await(() -> WalletManager.INSTANCE.getCashOutMethodList() != null);
        List<String> methods = new ArrayList<>();
        for (CashOutMethod m : WalletManager.INSTANCE.getCashOutMethodList().getItems()) methods.add(m.getMethodName());
        assertEquals(List.of("Crypto wallet", "Exchange", "Gift card"), methods);
    }

    /** The limited reward's Withdraw now: an account without an exchange account is sent to choose one. */
    @Test
    public void limitedRewardAsksForAnExchangeAccount() {
        TaskCenterActivity center = openCenter(AppDriver.loginToMain("taskcoupon" + System.nanoTime() + "@example.com"));
        await(() -> row(center, TaskLimitedRewardHolder.class).findViewById(R.id.reward_btn).isShown());
        click(row(center, TaskLimitedRewardHolder.class).findViewById(R.id.reward_btn));
        await(() -> AppDriver.lostRoutes().contains("/wallet/selectAccountActivity"));
    }

    /**
     * Every box done and claimed (through the app's requests: the first box's actions, three liked posts and a
     * comment, three friends signed up with the account's activation code): the server refuses the missions, the
     * forbidden dialog gives its reason and its button closes the center.
     */
    @Test
    public void everyBoxClaimedClosesTheCenter() {
        String email = "taskall" + System.nanoTime() + "@example.com";
        AppDriver.finishedAccount(email);
        AppDriver.signInByRequests(email);
        String token = AppMgr.getInstance().getAccessToken();
        RequestManager.getInstance().reportAction(ReqBodyGenerator.genActionReportBody(List.of(40, 41), null)).blockingFirst();
        RequestManager.getInstance().updateProfile(ReqBodyGenerator.genUpdateBioBody("Stars and tea")).blockingFirst();
        for (int i = 0; i < 3; i++) {
            String feed = RequestManager.getInstance().addFeed(ReqBodyGenerator.genPublishFeedBody("p.jpg", "p.jpg", Feed.FEED_TYPE_IMAGE,
                    new FeedAssetSize(8, 8), "post " + i, null, null)).blockingFirst().data.id;
            RequestManager.getInstance().likeFeed(feed).blockingFirst();
            if (i == 0) RequestManager.getInstance().addComment(ReqBodyGenerator.genCommentsBody(feed, "nice")).blockingFirst();
        }
        String code = RequestManager.getInstance().getInvitationCount().blockingFirst().data.activateCode;
        for (int i = 0; i < 3; i++) {
            LoginResult friend = AppDriver.signInByRequests("taskfriend" + System.nanoTime() + "@example.com");
            RequestManager.getInstance().verifyActivateCode(ReqBodyGenerator.genVerifyActivateCode(friend.user.userId, code)).blockingFirst();
        }
        AppMgr.getInstance().setAccessToken(token);
        for (String box : List.of("box-1", "box-2", "box-3", "box-4"))
            assertEquals(200, TaskRequestMgr.getInstance().getReward(ReqBodyGen.genRewardBody(box)).blockingFirst().code);
        AppMgr.getInstance().setAccessToken("");

        Activity main = AppDriver.next(AppDriver.login(email));
        click(main, com.altarel.base.R.id.radio_profile);
        click(main, com.altarel.base.R.id.task_center_view);
        click(AppDriver.awaitNext(main), com.altarel.wallet.R.id.enter);
        Activity center = AppDriver.awaitNext(main);
        DialogFragment[] forbidden = new DialogFragment[1];
        await(() -> (forbidden[0] = (DialogFragment) ((FragmentActivity) center).getSupportFragmentManager().findFragmentByTag("TaskForbiddenDialog")) != null
                && forbidden[0].getDialog() != null && forbidden[0].getDialog().isShowing());
        assertEquals("You have claimed every treasure box.", text(forbidden[0].requireView(), R.id.desc));
        assertNull(row(center, TaskBoxHolder.class));
        // turned while it shows: the page made again asks again and shows it anew, once
        Activity turned = AppDriver.recreate(center);
        await(() -> {
            List<Fragment> shown = ((FragmentActivity) turned).getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof TaskForbiddenDialog).collect(Collectors.toList());
            return shown.size() == 1 && (forbidden[0] = (DialogFragment) shown.get(0)).getDialog() != null && forbidden[0].getDialog().isShowing();
        });
        assertEquals("You have claimed every treasure box.", text(forbidden[0].requireView(), R.id.desc));
        click(forbidden[0].requireView().findViewById(R.id.yes));
        assertTrue(turned.isFinishing());
    }
}
