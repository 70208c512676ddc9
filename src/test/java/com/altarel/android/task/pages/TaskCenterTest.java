package com.altarel.android.task.pages;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.android.task.R;
import com.altarel.android.task.holder.TaskBoxHolder;
import com.altarel.android.task.holder.TaskLimitedRewardHolder;
import com.altarel.android.task.holder.TaskReferralHolder;
import com.altarel.android.task.holder.TaskSparkHolder;
import com.altarel.android.task.holder.TaskTopHolder;
import com.altarel.base.net.RequestManager;
import com.altarel.base.pojo.resp.WalletCurrency;
import com.altarel.base.utils.StrUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The task center (main -> Me -> the task center entry): balances, the limited reward, referral, boxes, top-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TaskCenterTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Main -> Me -> the task center entry; the center once its boxes show. */
    static TaskCenterActivity openCenter(Activity main) {
        click(main, com.altarel.base.R.id.radio_profile);
        click(main, com.altarel.base.R.id.task_center_view);
        Activity center = AppDriver.awaitNext(main);
        assertTrue(center instanceof TaskCenterActivity);
        await(() -> row(center, TaskBoxHolder.class) != null);
        return (TaskCenterActivity) center;
    }

    /** The list's row of the holder class shown now, or null; lets the display draw its next frames first (lists lay out there). */
    static View row(Activity center, Class<?> holder) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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
}
