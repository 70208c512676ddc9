package com.altarel.base.pages.mask.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayDeque;

/**
 * Clears a plain background: every pixel reachable from the image border through colours close
 * to the top-left corner's colour becomes transparent.
 */
public class ImageBgRemover {
    private static final int TOLERANCE = 48;

    public Bitmap removeBackground(Bitmap src) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int bg = px[0];
        boolean[] seen = new boolean[px.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int x = 0; x < w; x++) {
            visit(px, seen, queue, bg, x);
            visit(px, seen, queue, bg, (h - 1) * w + x);
        }
        for (int y = 0; y < h; y++) {
            visit(px, seen, queue, bg, y * w);
            visit(px, seen, queue, bg, y * w + w - 1);
        }
        while (!queue.isEmpty()) {
            int i = queue.poll();
            px[i] = Color.TRANSPARENT;
            int x = i % w;
            if (x > 0) visit(px, seen, queue, bg, i - 1);
            if (x < w - 1) visit(px, seen, queue, bg, i + 1);
            if (i >= w) visit(px, seen, queue, bg, i - w);
            if (i + w < px.length) visit(px, seen, queue, bg, i + w);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static void visit(int[] px, boolean[] seen, ArrayDeque<Integer> queue, int bg, int i) {
        if (seen[i]) {
            return;
        }
        seen[i] = true;
        int c = px[i];
        if (Math.abs(Color.red(c) - Color.red(bg)) <= TOLERANCE && Math.abs(Color.green(c) - Color.green(bg)) <= TOLERANCE
                && Math.abs(Color.blue(c) - Color.blue(bg)) <= TOLERANCE && Math.abs(Color.alpha(c) - Color.alpha(bg)) <= TOLERANCE) {
            queue.add(i);
        }
    }
}
