/*
 * Reads GIF files through GifDrawable from android-gif-drawable to get their size, the duration of
 * one loop, the first frame and a per-frame list with timing. Each path-based helper opens its own
 * GifDrawable, reads what it needs and recycles it on success. A file that cannot be opened prints
 * the stack trace and yields a neutral value: 0x0, 0, null or an empty list.
 */
package com.altarel.base.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class GifUtils {
    private static final String TAG = GifUtils.class.getSimpleName();

    /**
     * Works only for a BitmapDrawable; any other Drawable makes the cast throw ClassCastException.
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        return bitmapDrawable.getBitmap();
    }

    public static Size getGifSize(String gifFilePath) {
        try {
            GifDrawable gifDrawable = new GifDrawable(gifFilePath);
            Size size = new Size(gifDrawable.getIntrinsicWidth(), gifDrawable.getIntrinsicHeight());
            gifDrawable.recycle();
            return size;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new Size(0, 0);
    }

    public static long getGifDuration(String gifFilePath) {
        try {
            GifDrawable gifDrawable = new GifDrawable(gifFilePath);
            // getDuration gives the length of one loop of the animation in milliseconds.
            long duration = gifDrawable.getDuration();
            gifDrawable.recycle();
            return duration;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Builds one GifFrameInfo per frame, where start is the running sum of the earlier frame
     * durations: durations 100, 50 and 80 give starts 0, 100 and 150. If the file cannot be
     * opened, the list comes back empty.
     */
    public static List<GifFrameInfo> prepareGifFrameInfos(String gifSrc) {
        List<GifFrameInfo> infos = new ArrayList<GifFrameInfo>();
        try {
            GifDrawable gifFromPath = new GifDrawable(gifSrc);
            int frameCount = gifFromPath.getNumberOfFrames();
            Log.d(TAG, "prepareGifFrameInfos frameCount " + frameCount);
            int startTime = 0;
            for (int i = 0; i < frameCount; i++) {
                int period = gifFromPath.getFrameDuration(i);
                Bitmap gifBitmap = gifFromPath.seekToFrameAndGet(i);
                GifFrameInfo info = new GifFrameInfo();
                info.index = i;
                info.start = startTime;
                info.duration = period;
                info.frame = gifBitmap;
                infos.add(info);

                Log.d(TAG, "info  " + i + " ： " + info.toString());
                startTime += period;
            }
            gifFromPath.recycle();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "IOException  " + e.toString());
        }
        return infos;
    }

    public static Bitmap getGifFirstFrame(String gifSrc) {
        Bitmap firstFrameBitmap = null;
        try {
            GifDrawable gifFromPath = new GifDrawable(gifSrc);
            firstFrameBitmap = gifFromPath.seekToFrameAndGet(0);
            gifFromPath.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return firstFrameBitmap;
    }

    /**
     * Per-frame record holding the frame index, its start and duration in milliseconds as given by
     * getFrameDuration, and the frame bitmap.
     */
    public static class GifFrameInfo {
        public int index;
        public int start;
        public int duration;
        public Bitmap frame;

        /**
         * toString reads the size of frame, so frame must be set before the object is logged or
         * printed.
         */
        @NonNull
        @Override
        public String toString() {
            return "GifFrameInfo{" +
                    "index=" + index +
                    "start=" + start +
                    ", duration=" + duration +
                    ", bitmap=" + frame.getWidth() + "x" + frame.getHeight() +
                    '}';
        }
    }
}
