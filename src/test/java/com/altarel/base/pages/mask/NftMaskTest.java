package com.altarel.base.pages.mask;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static com.altarel.AppDriver.latestDialog;
import static com.altarel.AppDriver.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.pages.mask.pages.NftEditAdjustActivity;
import com.altarel.base.pages.mask.pages.NftEditBrushActivity;
import com.altarel.base.pages.mask.widgets.NftEditView;
import com.altarel.base.pages.stickers.StickerDriver;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.widgets.WellEraseView3;
import com.altarel.base.widgets.gifview.NftStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/** NFT masks from the photo editor: one made from a photo (erased, restored, reset, background removed, adjusted, saved). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class NftMaskTest {

    /** The screen draws a frame of the view (the eraser applies strokes as it draws). */
    private static Bitmap frame(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** A finger stroke across the view, from (x0, y) to (x1, y), then a frame. */
    private static void stroke(View v, float x0, float x1, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        Thread.sleep(150); // the eraser draws nothing in the first 100 ms of a touch
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, y, 0));
        frame(v);
    }

    private static int alphaAt(WellEraseView3 v, float x, float y) {
        return Color.alpha(v.getFinalBitmap().getPixel((int) x, (int) y));
    }

    @Test
    public void maskIsMadeFromAPhotoAndPutOnThePhoto() throws Exception {
        Activity edit = StickerDriver.editor("mask");
        click(edit, R.id.action_nft);
        Activity list = awaitNext(edit);
        GridView grid = list.findViewById(R.id.grid_view);
        assertEquals(1, grid.getAdapter().getCount());
        click(grid.getChildAt(0).findViewById(R.id.frame));
        Activity album = awaitNext(list);
        AppDriver.pickFirst(album);
        returnResult(list, album);
        Activity crop = awaitNext(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        click(crop, R.id.crop_save);
        await(crop::isFinishing);
        returnResult(list, crop);
        Activity brush = awaitNext(list);
        assertTrue(brush instanceof NftEditBrushActivity);

        WellEraseView3 eraser = brush.findViewById(R.id.erase_image);
        int w = eraser.getFinalBitmap().getWidth(), h = eraser.getFinalBitmap().getHeight();
        assertEquals(255, alphaAt(eraser, w / 2f, h / 2f));
        stroke(eraser, w * 0.2f, w * 0.8f, h / 2f);
        assertEquals(0, alphaAt(eraser, w / 2f, h / 2f));
        click(brush, R.id.restore);
        stroke(eraser, w * 0.4f, w * 0.6f, h / 2f);
        assertEquals(255, alphaAt(eraser, w / 2f, h / 2f));
        assertEquals(0, alphaAt(eraser, w * 0.3f, h / 2f));
        click(brush, R.id.undo);
        frame(eraser);
        assertEquals(0, alphaAt(eraser, w / 2f, h / 2f));
        click(brush, R.id.reset);
        click(latestDialog().findViewById(R.id.reset));
        assertEquals(255, alphaAt(eraser, w * 0.3f, h / 2f));

        // background removal: the white around the disc goes, the disc stays
        click(brush, R.id.ai_fix_container);
        await(() -> alphaAt(eraser, 2, 2) == 0);
        assertEquals(255, alphaAt(eraser, w / 2f, h / 2f));
        click(brush, R.id.nft_edit_save);
        Activity adjust = awaitNext(brush);
        assertTrue(adjust instanceof NftEditAdjustActivity);

        // adjust: pinched to twice the size, saved as a mask of the account
        NftEditView work = adjust.findViewById(R.id.work_image);
        await(() -> work.getDrawable() != null);
        float cx = work.getWidth() / 2f, cy = work.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        work.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, cx - 20, cy));
        work.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx - 20, cy, cx + 20, cy));
        work.dispatchTouchEvent(touch(t, MotionEvent.ACTION_MOVE, cx - 40, cy, cx + 40, cy));
        work.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx - 40, cy, cx + 40, cy));
        work.dispatchTouchEvent(touch(t, MotionEvent.ACTION_UP, cx - 40, cy));
        assertEquals(2f, work.getScaleX(), 0.1f);
        click(adjust, R.id.nft_edit_save);
        await(adjust::isFinishing);
        returnResult(brush, adjust);
        assertTrue(brush.isFinishing());
        await(() -> grid.getAdapter().getCount() == 2);
        File mask = StickerFsConfig.getNftCropsFiles(adjust).get(0);
        assertEquals(2 * ((BitmapDrawable) work.getDrawable()).getBitmap().getWidth(), BitmapFactory.decodeFile(mask.getPath()).getWidth(), 4);

        // picked: on the photo
        await(() -> grid.getChildCount() == 2);
        click(grid.getChildAt(1).findViewById(R.id.frame));
        returnResult(edit, list);
        ViewGroup onPhoto = edit.findViewById(R.id.sticker_container);
        await(() -> onPhoto.getChildCount() == 1);
        assertTrue(onPhoto.getChildAt(0) instanceof NftStickerView);
    }

    /** A touch with a finger at each (x, y) given. */
    private static MotionEvent touch(long down, int action, float... xy) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < props.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, props.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
