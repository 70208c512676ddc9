/*
 * Image view for an editable picture. initialize stores the path, loads the image through
 * ImgLoader without caching and attaches an NftMTouchListener that drags, pinch-scales and
 * optionally rotates the view relative to borderFrame. resetFile swaps in another file with every
 * transform cleared, and getResultImage applies the view's rotation, scale and translation through
 * a matrix to produce a new bitmap. The view also serves as the listener's remove callback.
 */
package com.altarel.base.pages.mask.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.altarel.base.utils.ImgLoader;

import java.io.File;

public class NftEditView extends androidx.appcompat.widget.AppCompatImageView implements NftMTouchListener.OnRemoveListener {
    private final static String TAG = NftEditView.class.getSimpleName();
    private String filePath;

    public NftEditView(Context context) {
        super(context);
    }

    public NftEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NftEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initialize(String filePath, View borderFrame, boolean enableRotate) {
        this.filePath = filePath;
        setBackgroundColor(0x0);
        ImgLoader.getInstance().loadImageViewWithoutCache(getContext(), filePath, this);
        NftMTouchListener nftMTouchListener = new NftMTouchListener(this, borderFrame, enableRotate, true);
        setOnTouchListener(nftMTouchListener);
    }

    /**
     * Scale, rotation and translation are reset before loading so the new image starts
     * untransformed; the existing touch listener is kept.
     */
    public void resetFile(File file) {
        this.filePath  = file.getAbsolutePath();
        setScaleX(1.0f);
        setScaleY(1.0f);
        setRotation(0);
        setTranslationX(0);
        setTranslationY(0);
        ImgLoader.getInstance().loadImageViewWithoutCache(getContext(), filePath, this);
    }

    @SuppressLint("NewApi")
    public Bitmap getResultImage() {
        // Any failure, such as a drawable that is missing or not a BitmapDrawable, is caught and
        // reported as null.
        try {
            Bitmap image = ((BitmapDrawable) getDrawable()).getBitmap();
            android.graphics.Matrix m = new android.graphics.Matrix();
            // Rotation is applied about the bitmap origin, then scale, then translation; the final
            // true flag filters pixels while resampling.
            m.postRotate(this.getRotation());
            m.postScale(getScaleX(), getScaleY());
            m.postTranslate(getTranslationX(), getTranslationY());

            int height = image.getHeight();
            return Bitmap.createBitmap(image, 0, 0, image.getWidth(), height, m, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public void onRemoveViewListener(View removeView) {
        if (getParent() != null) {
            ViewGroup parentView = (ViewGroup) getParent();
            parentView.removeView(removeView);
        }
    }
}
