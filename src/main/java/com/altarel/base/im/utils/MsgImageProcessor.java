/*
 * Prepares a chat image on a ThreadPool worker so the caller is not blocked. The steps run in a
 * fixed order: compress the original, build a thumbnail from the compressed copy, then measure
 * that thumbnail. All three paths and the thumbnail size go to the callback. The callback is
 * invoked on the worker thread, not on the caller's thread.
 */
package com.altarel.base.im.utils;

import android.util.Size;

import com.altarel.base.utils.ImageUtils;
import com.altarel.base.utils.ThreadPool;

public class MsgImageProcessor {
    public interface OnProcessMessageImageCallback {
        void OnMessageImageProcessed(ProcessImageResult result);
    }

    public static void processMessageImageAsync(String imagePath, OnProcessMessageImageCallback callback) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // source keeps the caller's path unchanged, so the result holds the untouched
                // original next to the derived files.
                String newSource = imagePath;
                // The limit 5242880 is 5 × 1024 × 1024. The thumbnail below is derived from this
                // compressed output, not from the source.
                String newOriginal =  ImageUtils.compressImage(imagePath, 5242880L);
                String newThumb = ImageUtils.createThumbnail(newOriginal, 500);
                Size size = ImageUtils.getImageSize1(newThumb);

                if (callback != null) {
                    callback.OnMessageImageProcessed(
                            new ProcessImageResult(newSource, newOriginal, newThumb, size.getWidth(), size.getHeight()));
                }

            }
        });

    }

    /**
     * thumbWidth and thumbHeight describe the thumbnail only, not the compressed image. They stay
     * 0 when the no-argument constructor is used.
     */
    public static class ProcessImageResult {
        public String source;
        public String compressed;
        public String thumb;
        public int thumbWidth = 0;
        public int thumbHeight = 0;

        public ProcessImageResult() {

        }

        public ProcessImageResult(String source, String compressed, String thumb, int thumbWidth, int thumbHeight) {
            this.source = source;
            this.compressed = compressed;
            this.thumb = thumb;
            this.thumbWidth = thumbWidth;
            this.thumbHeight = thumbHeight;
        }
    }
}
