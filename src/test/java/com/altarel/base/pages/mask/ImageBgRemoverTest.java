package com.altarel.base.pages.mask;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.altarel.base.pages.mask.utils.ImageBgRemover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Background removal, the brush editor's AI button: what it clears and what it keeps. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ImageBgRemoverTest {

    @Test
    public void clearsOnlyTheBackgroundThatReachesTheBorder() {
        // a near-white ground, a red ring, white again inside the ring
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        photo.setPixel(59, 59, Color.rgb(230, 235, 240));
        Paint ring = new Paint();
        ring.setColor(Color.RED);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6);
        new Canvas(photo).drawCircle(30, 30, 18, ring);

        Bitmap out = new ImageBgRemover().removeBackground(photo);
        assertEquals(Color.TRANSPARENT, out.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, out.getPixel(59, 59));
        assertEquals(Color.RED, out.getPixel(30, 12));
        assertEquals(Color.WHITE, out.getPixel(30, 30));
    }
}
