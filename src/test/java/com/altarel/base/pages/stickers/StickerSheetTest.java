package com.altarel.base.pages.stickers;

import static com.altarel.AppDriver.await;
import static com.altarel.base.pages.stickers.StickerDriver.editor;
import static com.altarel.base.pages.stickers.StickerDriver.openSheet;
import static com.altarel.base.pages.stickers.StickerDriver.page;
import static com.altarel.base.pages.stickers.StickerDriver.tapCell;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.widgets.gifview.GifView;
import com.altarel.base.widgets.gifview.StaticStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sticker sheet where the photo editor opens it: its featured and recent pages, and GIF search. */
@RunWith(RobolectricTestRunner.class)
public class StickerSheetTest {

    @Test
    public void featuredStickerAndSearchedGifGoOnThePhotoAndIntoRecent() {
        Activity edit = editor("sheet");
        ViewGroup onPhoto = edit.findViewById(R.id.sticker_container);
        Dialog sheet = openSheet(edit);
        RecyclerView featured = page(edit, sheet, 1);
        await(() -> featured.getAdapter().getItemCount() == 2);
        tapCell(featured, 0);
        assertFalse(sheet.isShowing());
        assertTrue(((StaticStickerView) onPhoto.getChildAt(0)).getPath().endsWith("/featured/sun.png"));

        Dialog again = openSheet(edit);
        EditText search = again.findViewById(R.id.edit);
        search.setText("cat");
        RecyclerView found = again.findViewById(R.id.search_recycler);
        await(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() == 2);
        tapCell(found, 1);
        assertTrue(onPhoto.getChildAt(1) instanceof GifView);

        // newest first: the GIF, then the sun; a sticker taken from recent moves to its front
        Dialog third = openSheet(edit);
        RecyclerView recent = page(edit, third, 0);
        await(() -> recent.getChildCount() == 2);
        tapCell(recent, 1);
        assertTrue(((StaticStickerView) onPhoto.getChildAt(2)).getPath().endsWith("_sun.png"));
        assertTrue(StickerFsConfig.getGiphyRecentFiles().get(0).getName().endsWith("_sun.png"));

        Dialog fourth = openSheet(edit);
        ((EditText) fourth.findViewById(R.id.edit)).setText("giraffe");
        await(() -> fourth.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }
}
