package com.altarel.base.pages.stickers;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static com.altarel.base.pages.stickers.StickerDriver.editor;
import static com.altarel.base.pages.stickers.StickerDriver.openMarket;
import static com.altarel.base.pages.stickers.StickerDriver.openSheet;
import static com.altarel.base.pages.stickers.StickerDriver.page;
import static com.altarel.base.pages.stickers.StickerDriver.row;
import static com.altarel.base.pages.stickers.StickerDriver.tabs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pages.stickers.db.SDBManager;
import com.altarel.base.pages.stickers.pojo.StickerCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** My stickers, from the market's settings: the collections one owns, reordered by dragging, removed. */
@RunWith(RobolectricTestRunner.class)
public class MyStickersTest {

    private static List<String> owned() {
        List<String> ids = new ArrayList<>();
        for (StickerCollection c : SDBManager.getInstance().getInUseCollections()) ids.add(c.collectionId);
        return ids;
    }

    /** A long press on the row, then the finger moves down past the next one and lifts. */
    private static void dragDown(RecyclerView list, int row) {
        View item = list.getChildAt(row);
        float x = item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + item.getHeight() * 1.2f * step / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + item.getHeight() * 1.2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void ownedCollectionsAreReorderedByDraggingAndRemoved() {
        Activity edit = editor("mine");
        Dialog sheet = openSheet(edit);
        Activity market = openMarket(edit, sheet);
        ViewGroup store = market.findViewById(R.id.recycler);
        click(row(store, "Hello Pack").findViewById(R.id.add));
        await(() -> owned().size() == 1);
        click(row(store, "Space Pack").findViewById(R.id.add));
        await(() -> owned().equals(List.of("c1", "c2")));

        click(market, R.id.settings);
        Activity mine = awaitNext(market);
        click(mine, R.id.sort);
        Activity sort = awaitNext(mine);
        dragDown(sort.findViewById(R.id.stickers_recycler), 0);
        click(sort, R.id.ok);
        assertEquals(List.of("c2", "c1"), owned());
        ListView list = mine.findViewById(R.id.stickers_list);
        assertEquals("Space Pack", ((StickerCollection) list.getAdapter().getItem(0)).collectionName);
        assertEquals(2, page(edit, sheet, 2).getAdapter().getItemCount());

        click(row(list, "Space Pack").findViewById(R.id.remove));
        assertEquals(List.of("c1"), owned());
        assertEquals(1, list.getAdapter().getCount());
        await(() -> tabs(sheet).getTabCount() == 4);
        assertEquals("Add", ((android.widget.TextView) row(store, "Space Pack").findViewById(R.id.add)).getText().toString());
    }
}
