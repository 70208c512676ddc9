package com.altarel.base.widgets.cropper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.TransformImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image under a fixed crop rectangle (the widest rectangle of the target ratio centred in the
 * view). Dragging pans and pinching zooms between covering the rectangle and maxScaleMultiplier
 * times that; on release the image slides back to cover the rectangle. cropAndSaveImage writes the
 * covered part of the (possibly downsampled) bitmap to the output Uri.
 */
public class BgGestureCropImageView extends View {
    public interface OnTouchStatusChangedCallback {
        void onTouchStart();

        void onTouchEnd();
    }

    private final Matrix matrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;
    private Bitmap bitmap;
    private Uri outputUri;
    private BgCropOverlayView overlay;
    private TransformImageView.TransformImageListener transformImageListener;
    private OnTouchStatusChangedCallback touchStatusChangedCallback;
    private int maxBitmapSize;
    private float maxScaleMultiplier = 10;
    private long wrapAnimDuration = 500;
    private float targetAspectRatio;
    private float minScale = 1;
    private ValueAnimator wrapAnimator;

    public BgGestureCropImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getCurrentScale();
                float target = Math.max(minScale, Math.min(minScale * maxScaleMultiplier, scale * detector.getScaleFactor()));
                matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                invalidate();
                if (transformImageListener != null) {
                    transformImageListener.onScale(target);
                }
                return true;
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                matrix.postTranslate(-distanceX, -distanceY);
                invalidate();
                return true;
            }
        });
    }

    void setOverlay(BgCropOverlayView overlay) {
        this.overlay = overlay;
    }

    public void setTransformImageListener(TransformImageView.TransformImageListener listener) {
        transformImageListener = listener;
    }

    public void setTouchStatusChangedCallback(OnTouchStatusChangedCallback callback) {
        touchStatusChangedCallback = callback;
    }

    /**
     * Longest side of the decoded bitmap; 0 means twice the longer screen side.
     */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        wrapAnimDuration = duration;
    }

    /**
     * Width to height; 0 takes the image's own ratio.
     */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        layoutImage();
    }

    /**
     * Decodes the image at once; the listener hears onLoadComplete, or onLoadFailure before the
     * error is thrown.
     */
    public void setImageUri(Uri input, Uri output) throws Exception {
        outputUri = output;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(input, options);
            int max = maxBitmapSize > 0 ? maxBitmapSize : 2 * Math.max(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > max) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = decode(input, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + input);
            }
        } catch (Exception e) {
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(e);
            }
            throw e;
        }
        layoutImage();
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutImage();
    }

    /**
     * Places the crop rectangle and fits the image to cover it.
     */
    private void layoutImage() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float ratio = targetAspectRatio > 0 ? targetAspectRatio
                : bitmap != null ? bitmap.getWidth() / (float) bitmap.getHeight() : 1;
        float cropWidth = width;
        float cropHeight = width / ratio;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratio;
        }
        float left = getPaddingLeft() + (width - cropWidth) / 2;
        float top = getPaddingTop() + (height - cropHeight) / 2;
        cropRect.set(left, top, left + cropWidth, top + cropHeight);
        if (overlay != null) {
            overlay.setCropRect(cropRect);
        }
        if (bitmap != null) {
            minScale = Math.max(cropWidth / bitmap.getWidth(), cropHeight / bitmap.getHeight());
            matrix.setScale(minScale, minScale);
            matrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * minScale / 2,
                    cropRect.centerY() - bitmap.getHeight() * minScale / 2);
            invalidate();
        }
    }

    private float getCurrentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (wrapAnimator != null) {
                wrapAnimator.cancel();
            }
            if (touchStatusChangedCallback != null) {
                touchStatusChangedCallback.onTouchStart();
            }
        }
        scaleDetector.onTouchEvent(event);
        panDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (touchStatusChangedCallback != null) {
                touchStatusChangedCallback.onTouchEnd();
            }
            wrapCropBounds();
        }
        return true;
    }

    /**
     * Slides the image back over any uncovered part of the crop rectangle.
     */
    private void wrapCropBounds() {
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        float dx = image.left > cropRect.left ? cropRect.left - image.left
                : image.right < cropRect.right ? cropRect.right - image.right : 0;
        float dy = image.top > cropRect.top ? cropRect.top - image.top
                : image.bottom < cropRect.bottom ? cropRect.bottom - image.bottom : 0;
        if (dx == 0 && dy == 0) {
            return;
        }
        float[] done = {0};
        wrapAnimator = ValueAnimator.ofFloat(0, 1).setDuration(wrapAnimDuration);
        wrapAnimator.addUpdateListener(a -> {
            float fraction = (float) a.getAnimatedValue();
            matrix.postTranslate(dx * (fraction - done[0]), dy * (fraction - done[0]));
            done[0] = fraction;
            invalidate();
        });
        wrapAnimator.start();
    }

    /**
     * Crops on a worker thread and reports on the main thread, with the crop's offset and size in
     * the decoded bitmap.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        if (bitmap == null || outputUri == null) {
            callback.onCropFailure(new IllegalStateException("No image loaded"));
            return;
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF source = new RectF(cropRect);
        inverse.mapRect(source);
        Rect crop = new Rect(Math.round(source.left), Math.round(source.top), Math.round(source.right), Math.round(source.bottom));
        if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            callback.onCropFailure(new IllegalStateException("Crop area is outside the image"));
            return;
        }
        Bitmap image = bitmap;
        Uri output = outputUri;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (OutputStream out = getContext().getContentResolver().openOutputStream(output)) {
                Bitmap cropped = Bitmap.createBitmap(image, crop.left, crop.top, crop.width(), crop.height());
                cropped.compress(format, quality, out);
                main.post(() -> callback.onBitmapCropped(output, crop.left, crop.top, crop.width(), crop.height()));
            } catch (Exception e) {
                main.post(() -> callback.onCropFailure(e));
            }
        }).start();
    }
}
