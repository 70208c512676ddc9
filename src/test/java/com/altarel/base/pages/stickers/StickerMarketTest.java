package com.altarel.base.pages.stickers;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static com.altarel.AppDriver.latestDialog;
import static com.altarel.base.pages.stickers.StickerDriver.editor;
import static com.altarel.base.pages.stickers.StickerDriver.openMarket;
import static com.altarel.base.pages.stickers.StickerDriver.openSheet;
import static com.altarel.base.pages.stickers.StickerDriver.page;
import static com.altarel.base.pages.stickers.StickerDriver.row;
import static com.altarel.base.pages.stickers.StickerDriver.tabs;
import static com.altarel.base.pages.stickers.StickerDriver.tapCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pages.stickers.db.SDBManager;
import com.altarel.base.pages.stickers.pages.StickerDetailActivity;
import com.altarel.base.pages.stickers.pages.StickerFatherActivity;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.widgets.gifview.StaticStickerView;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sticker market from the sheet's store tab: a collection's detail, its artist, the reward sheet, getting it. */
@RunWith(RobolectricTestRunner.class)
public class StickerMarketTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void collectionGotFromItsDetailIsOwnedAndInTheSheet() {
        Activity edit = editor("market");
        Dialog sheet = openSheet(edit);
        assertEquals(3, tabs(sheet).getTabCount());
        Activity market = openMarket(edit, sheet);
        click(row(market.findViewById(R.id.recycler), "Hello Pack"));
        Activity detail = awaitNext(market);
        assertTrue(detail instanceof StickerDetailActivity);
        assertEquals("Greetings", text(detail, R.id.collection_desc));
        assertEquals(3, ((GridView) detail.findViewById(R.id.sticker_grid)).getAdapter().getCount());
        assertEquals("Mira", text(detail, R.id.author_name));

        // the artist: links as tags, the reward sheet with the wallet address to copy
        click(detail, R.id.author_name_container);
        Activity artist = awaitNext(detail);
        assertTrue(artist instanceof StickerFatherActivity);
        ListView collections = artist.findViewById(R.id.list_view);
        assertEquals("Space Pack", ((StickerCollection) collections.getAdapter().getItem(2)).collectionName);
        View header = collections.getChildAt(0);
        assertEquals(2, ((TagFlowLayout) header.findViewById(R.id.tag_layout)).getChildCount());
        click(header.findViewById(R.id.reward));
        Dialog reward = latestDialog();
        assertEquals("0x5a1e7c0ffee0000000000000000000000000a1a1", ((TextView) reward.findViewById(R.id.address)).getText().toString());
        click(reward.findViewById(R.id.address_copy));
        assertEquals("0x5a1e7c0ffee0000000000000000000000000a1a1",
                ((ClipboardManager) artist.getSystemService(ClipboardManager.class)).getPrimaryClip().getItemAt(0).getText().toString());

        // getting it: downloaded, unpacked, owned, a page of the sheet
        click(detail, R.id.collection_add);
        await(() -> "Added".equals(text(detail, R.id.collection_add)));
        assertEquals("c1", SDBManager.getInstance().getInUseCollections().get(0).collectionId);
        TextView add = row(market.findViewById(R.id.recycler), "Hello Pack").findViewById(R.id.add);
        assertEquals("Added", add.getText().toString());
        await(() -> tabs(sheet).getTabCount() == 4);
        RecyclerView stickers = page(edit, sheet, 2);
        await(() -> stickers.getAdapter().getItemCount() == 3);
        tapCell(stickers, 0);
        ViewGroup onPhoto = edit.findViewById(R.id.sticker_container);
        assertTrue(((StaticStickerView) onPhoto.getChildAt(0)).getPath().contains("/stickers/hello_pack/android/"));
    }
}
