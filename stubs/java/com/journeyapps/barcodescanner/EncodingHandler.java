// Stand-in for EncodingHandler (not in the served zxing-android-embedded): QR bitmaps encoded by zxing core.
package com.journeyapps.barcodescanner;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

public class EncodingHandler {

    /** Black modules on white, size x size pixels (or the code's own size if that is larger). */
    public static Bitmap createQRCode(String content, int size) throws WriterException {
        return draw(content, size, Color.BLACK, Color.WHITE);
    }

    /** White modules on a transparent ground, for dark backgrounds. */
    public static Bitmap createWhiteQRCode(String content, int size) throws WriterException {
        return draw(content, size, Color.WHITE, Color.TRANSPARENT);
    }

    private static Bitmap draw(String content, int size, int on, int off) throws WriterException {
        BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
        int w = m.getWidth(), h = m.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = m.get(x, y) ? on : off;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
