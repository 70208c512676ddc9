/*
 * Image helpers built on BitmapFactory, ExifInterface and ThumbnailUtils: reading displayed
 * dimensions, writing bitmaps as JPEG, making cached thumbnails and size-bounded copies, and
 * loading a bitmap from a URL. getImageSize folds the EXIF rotation into width and height, and
 * createThumbnail relies on that result to keep the aspect ratio. Thumbnails and compressed copies
 * go into the sticker temp folder from StickerFsConfig and are reused whenever a file of the
 * derived name already exists; on failure both return the original path.
 */
package com.altarel.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.os.CancellationSignal;
import android.util.Size;

import com.altarel.base.log.RLog;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Object: 图片操作管理类
 */
public class ImageUtils {
    private static final String TAG = ImageUtils.class.getSimpleName();

    /**
     * 获取图片的尺寸
     */
    public static int[] getImageSize(String imagePath) {
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; if the file
        // cannot be decoded, both are set to -1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        int orientation = getImageOrientation(imagePath);
        // A 90 or 270 degree EXIF rotation swaps the stored sides, so a 4000x3000 file tagged
        // ROTATE_90 reports 3000x4000.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return new int[]{options.outHeight, options.outWidth};
        } else {
            return new int[]{options.outWidth, options.outHeight};
        }
    }

    public static int getImageOrientation(String imagePath) {
        // Any IOException while reading EXIF falls back to ORIENTATION_NORMAL, which means no
        // swap.
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }

    public static Size getImageSize1(String imagePath) {
        int[] imageSize = getImageSize(imagePath);
        return new Size(imageSize[0], imageSize[1]);
    }

    /**
     * Always encodes JPEG at quality 80, whatever the file's extension, and replaces any existing
     * file. A null or recycled bitmap, or an IO error, returns false.
     */
    public static boolean bitmap2File(Bitmap bitmap, File bitmapFile) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        try {
            if (bitmapFile != null && bitmapFile.exists()) {
                bitmapFile.delete();
            }
            bitmapFile.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(bitmapFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Scales the longer side to size and the shorter side in proportion using integer division:
     * size 200 gives 200x150 for a 4000x3000 image and 150x200 for 3000x4000. The result is cached
     * as thumb_ plus the file name, so an existing thumbnail is returned without checking whether
     * the source has changed.
     */
    public static String createThumbnail(String imagePath, int size) {
        File originalFile = new File(imagePath);
        File thumb = StickerFsConfig.getTempFile("thumb_" + originalFile.getName());
        if (thumb.exists()) {
            return thumb.getAbsolutePath();
        }

        try {
            //生成压缩的图片
            Size imSize = ImageUtils.getImageSize1(imagePath);
            int imageW = imSize.getWidth();
            int imageH = imSize.getHeight();
            int newW = size;
            int newH = size;
            if (imSize.getWidth() > imSize.getHeight()) {
                newW = size;
                newH = size * imSize.getHeight() / imSize.getWidth();
            } else {
                newW = size * imSize.getWidth() / imSize.getHeight();
                newH = size;
            }
            CancellationSignal cancellationSignal = new CancellationSignal();
            // This ThumbnailUtils overload exists from Android 10 (API 29) on.
            Bitmap imgThumb = ThumbnailUtils.createImageThumbnail(new File(imagePath), new Size(newW, newH), cancellationSignal);
            if (imgThumb != null && !imgThumb.isRecycled()) {
                if (bitmap2File(imgThumb, thumb)) {
                    imagePath = thumb.getAbsolutePath();
                }
            }
        } catch (Exception ex) {
            RLog.d(TAG, "createThumbnail failed ");
        }
        return imagePath;
    }

    /**
     * A file already at or under targetSize is returned unchanged. Otherwise the bitmap is encoded
     * at full quality, as PNG for a .png path and as JPEG for anything else. While that exceeds
     * targetSize it is re-encoded as JPEG at quality 95, 90, 85 and so on, so a .png input can end
     * up as JPEG bytes under its .png name.
     */
    public static String compressImage(String imagePath, long targetSize) {
        File originalFile = new File(imagePath);
        if (originalFile.length() <= targetSize) {
            return imagePath;
        }

        File compressImage = StickerFsConfig.getTempFile("compressed_" + originalFile.getName());
        if (compressImage.exists()) {
            return compressImage.getAbsolutePath();
        }

        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (imagePath.endsWith(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            }
            int options = 95;
            // If even quality 0 stays above targetSize, the next pass asks for -5, which compress
            // rejects with an exception, and the catch returns the original path. An undecodable
            // file ends the same way, because decodeFile gives null.
            while (baos.toByteArray().length > targetSize) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 5;
            }
            //生成压缩的图片
            try (FileOutputStream fos = new FileOutputStream(compressImage)) {
                baos.writeTo(fos);
            }
            return compressImage.getAbsolutePath();
        } catch (Exception ex) {
            RLog.e(TAG, "compress bitmap failed " + ex.toString());
        }
        return imagePath;
    }

    /**
     * Downloads and decodes synchronously, and Android throws NetworkOnMainThreadException if this
     * runs on the main thread. Returns null on an IOException or when the data is not a decodable
     * image.
     */
    public static Bitmap getBitmapFromUrl(String src) {
        try {
            URL url = new URL(src);
            InputStream in;
            in = url.openStream();
            Bitmap mBitmap = BitmapFactory.decodeStream(in);
            in.close();
            return mBitmap;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
