package com.altarel.base.pages.report;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static com.altarel.AppDriver.pickFirst;
import static com.altarel.AppDriver.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.pages.profile.UserProfileTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Reporting a user from their profile: a reason, a text, an image; the server records the report. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Test
    public void reportAUser() {
        AppDriver.devicePhoto("proof.png");
        Activity profile = UserProfileTest.openAuthor("reporter" + System.nanoTime() + "@example.com", "rude" + System.nanoTime() + "@example.com", "rude words");
        click(profile, R.id.profile_more);
        click(AppDriver.latestDialog().findViewById(R.id.report));
        Activity reasons = awaitNext(profile);
        assertTrue(reasons instanceof ReportActivity);
        ListView list = reasons.findViewById(R.id.list_view);
        list.performItemClick(list.getChildAt(4), 4, 4);
        Activity detail = awaitNext(reasons);
        TextView submit = detail.findViewById(com.muheda.customtitleview.R.id.title_right);
        assertFalse(submit.isEnabled());
        AppDriver.type(detail, R.id.edit, "   ");
        assertFalse(submit.isEnabled());
        AppDriver.type(detail, R.id.edit, "He insults everyone");
        assertTrue(submit.isEnabled());
        assertEquals("19/200", ((TextView) detail.findViewById(R.id.limit)).getText().toString());

        GridView grid = detail.findViewById(R.id.image_grid);
        click(grid.getChildAt(0).findViewById(R.id.add));
        Activity album = awaitNext(detail);
        pickFirst(album);
        returnResult(detail, album);
        await(() -> grid.getAdapter().getCount() == 2);

        click(submit);
        assertEquals("Reported!", AppDriver.awaitSnack(detail));
        String line = AppDriver.serverLine("report: ");
        assertTrue(line, line.contains("\"report_reason\":\"B004\"") && line.contains("He insults everyone") && line.contains("report_reason_evidences"));
        assertTrue(detail.isFinishing());
        returnResult(reasons, detail);
        assertTrue(reasons.isFinishing());
    }
}
