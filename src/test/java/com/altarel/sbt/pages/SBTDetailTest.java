package com.altarel.sbt.pages;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.TestApp;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.account.edit.EditBioActivity;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.pojo.feed.FeedAssetSize;
import com.altarel.base.pojo.req.UpdateSettingsModel;
import com.altarel.sbt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** The SBT detail, opened from the main screen's profile tab (its level box). */
@RunWith(RobolectricTestRunner.class)
public class SBTDetailTest {
    private Activity main;

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A finished account signed in: main -> Me (which loads the level), the server changes (or not), the level box. */
    private Activity openDetail(Runnable serverChange) {
        main = AppDriver.loginToMain("sbt" + System.nanoTime() + "@example.com");
        click(main, com.altarel.base.R.id.radio_profile);
        if (serverChange != null) {
            ((TestApp) RuntimeEnvironment.getApplication()).afterTest(null);
            serverChange.run();
        }
        click(main, com.altarel.base.R.id.level_container);
        return awaitDetail();
    }

    private Activity awaitDetail() {
        Activity detail = AppDriver.awaitNext(main);
        assertTrue(detail instanceof SBTDetailActivity);
        await(() -> text(detail, R.id.sbt_id).startsWith("No."));
        return detail;
    }

    /** The rows a list shows: each its title, then the texts (or "*") of the given views that are visible. */
    private static List<String> rows(RecyclerView rv, int... ids) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder row = new StringBuilder(text(rv.getChildAt(i), R.id.title));
            for (int id : ids) {
                View v = rv.getChildAt(i).findViewById(id);
                if (v.getVisibility() == View.VISIBLE) row.append(v instanceof TextView ? " " + ((TextView) v).getText() : " *");
            }
            out.add(row.toString());
        }
        return out;
    }

    /** The booster group at the index: its task list (opened with a tap on its header where it is closed). */
    private static RecyclerView group(Activity d, int index) {
        View group = ((RecyclerView) d.findViewById(R.id.booster_recyclerView)).getChildAt(index);
        if (group.findViewById(R.id.recyclerview).getVisibility() != View.VISIBLE) click(group.findViewById(R.id.open_container));
        return group.findViewById(R.id.recyclerview);
    }

    /** Level and points, the card (name, number, joined date, share QR), the three tabs, the rules, the share link, rating. */
    @Test
    public void cardTabsRulesAndShareLink() {
        Activity d = openDetail(null);
        User me = AppMgr.getInstance().getUser().user;
        assertEquals("LV.1", text(d, R.id.level_text));
        assertEquals("0/100 Points", text(d, R.id.level_point));
        assertEquals("0", text(d, R.id.today_earn_text));
        View card = d.findViewById(R.id.include);
        assertEquals("@" + me.uniqueName, text(card, R.id.username));
        assertEquals("LV.1", text(card, R.id.level));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("Etc/GMT-8"));
        assertEquals("Joined:" + day.format(new Date()), text(card, R.id.sbt_time));
        assertNotNull(((ImageView) card.findViewById(R.id.qrcode)).getDrawable());

        // time tab first
        assertTrue(d.findViewById(R.id.tab_time).isSelected());
        assertEquals(View.VISIBLE, d.findViewById(R.id.time_task_container).getVisibility());
        assertTrue(text(d, R.id.time_content).startsWith("Each minute in the app counts"));
        assertEquals(View.GONE, d.findViewById(R.id.bottom_container).getVisibility());

        click(d, R.id.tab_booster);
        assertTrue(d.findViewById(R.id.tab_booster).isSelected());
        assertEquals("Refer friends", text(d, R.id.bottom_button));
        assertEquals(List.of("Refer friends", "Share your SBT", "Complete your profile", "Get Followers & Likes", "Avatar"),
                rows(d.findViewById(R.id.booster_recyclerView)));
        assertEquals(List.of("Invite a friend +0.1x Go"), rows(group(d, 0), R.id.content, R.id.go));
        assertEquals(List.of("Email Verification +0.1x Achieved", "Bio +0.1x Go", "Tags +0.1x Go"), rows(group(d, 2), R.id.content, R.id.achieved, R.id.go));

        click(d, R.id.tab_task);
        assertEquals("Rate now", text(d, R.id.bottom_button));
        assertEquals(List.of("Chat with a friend 5 Points Go", "Comment on a post 3 Points Go", "Send a gift 10 Go"),
                rows(d.findViewById(R.id.task_recyclerView), R.id.content, R.id.status, R.id.go));

        click(d, R.id.rule);
        Dialog rules = AppDriver.dialogTitled("How to earn");
        assertNotNull(rules);
        click(rules.findViewById(R.id.sbt_accept));
        assertFalse(rules.isShowing());

        click(d, R.id.tab_booster);
        click(d, R.id.bottom_button);
        Intent chooser = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.matches("(?s)#.*\\[https://share\\.example/#/shareSBT/" + me.userId + "\\?link=\\w+&platform=2]"));

        // the share button opens the share screen with the own card
        click(d, R.id.share);
        assertTrue(AppDriver.next(d) instanceof SBTVerifyActivity);

        // "Rate now" on the task tab: once rated, the button stays away on that tab
        click(d, R.id.tab_task);
        click(d, R.id.bottom_button);
        click(AppDriver.latestDialog().findViewById(com.altarel.base.R.id.rate_now));
        assertEquals(View.GONE, d.findViewById(R.id.bottom_container).getVisibility());
        click(d, R.id.tab_time);
        click(d, R.id.tab_task);
        assertEquals(View.GONE, d.findViewById(R.id.bottom_container).getVisibility());
    }

    /** A booster task's Go opens its screen (Bio: the bio editor); back on the SBT screen the tasks reload, the task done. */
    @Test
    public void boosterTaskGoesToItsScreenAndCountsOnReturn() {
        Activity d = openDetail(null);
        click(d, R.id.tab_booster);
        assertEquals("1.1", text(d.findViewById(R.id.tab_booster), R.id.tv_num));
        click(group(d, 2).getChildAt(1).findViewById(R.id.go));
        Activity bio = AppDriver.awaitNext(d);
        assertTrue(bio instanceof EditBioActivity);
        AppDriver.type(bio, com.altarel.base.R.id.bio_edit, "Counts stars");
        click(bio, com.muheda.customtitleview.R.id.title_right);
        await(bio::isFinishing);

        RecyclerView.Adapter<?> before = ((RecyclerView) d.findViewById(R.id.booster_recyclerView)).getAdapter();
        AppDriver.resume(d);
        await(() -> ((RecyclerView) d.findViewById(R.id.booster_recyclerView)).getAdapter() != before);
        assertTrue(d.findViewById(R.id.tab_time).isSelected());
        assertEquals("1.2", text(d.findViewById(R.id.tab_booster), R.id.tv_num));
        click(d, R.id.tab_booster);
        assertEquals(List.of("Email Verification Achieved", "Bio Achieved", "Tags Go"), rows(group(d, 2), R.id.achieved, R.id.go));
    }

    /** Ten (private) photo posts raise the score past 100 after the app loaded the level: the level-up dialog, once. */
    @Test
    public void levelUpShowsOnce() {
        Activity d = openDetail(() -> {
            RequestManager.getInstance().updateSettings(new UpdateSettingsModel(1, 1, 1)).blockingFirst();
            for (int i = 0; i < 10; i++)
                RequestManager.getInstance().addFeed(ReqBodyGenerator.genPublishFeedBody("p.jpg", "p.jpg", Feed.FEED_TYPE_IMAGE,
                        new FeedAssetSize(8, 8), "post " + i, null, null)).blockingFirst();
        });
        assertEquals("LV.2", text(d, R.id.level_text));
        assertEquals("100/200 Points", text(d, R.id.level_point));
        // turned while it shows: the dialog is made again with the same level
        d = AppDriver.recreate(d);
        Dialog up = AppDriver.dialogTitled("Level up!");
        assertEquals("Congrats! LV.2 Unlocked!", text(up.getWindow().getDecorView(), R.id.sub_title));
        click(up.findViewById(R.id.btn));
        assertFalse(up.isShowing());
        assertEquals(2, AppMgr.getInstance().getUser().level);

        click(d, R.id.back);
        assertTrue(d.isFinishing());
        AppDriver.pastRepeatGuard();
        click(main, com.altarel.base.R.id.level_container);
        assertEquals("LV.2", text(awaitDetail(), R.id.level_text));
        assertNull(AppDriver.dialogTitled("Level up!"));
    }
}
