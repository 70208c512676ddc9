/*
 * Image view with the same behaviour as NftEditView, except that getResultImage lets errors
 * propagate. initialize loads the file with ImgLoader and attaches an NftMTouchListener bound to
 * borderFrame, and resetFile loads another file with every transform cleared. getResultImage
 * returns a new bitmap with the view's rotation, scale and translation applied through a matrix.
 */
package com.altarel.base.pages.mask.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.altarel.base.utils.ImgLoader;

import java.io.File;

public class NftEditView2 extends AppCompatImageView implements NftMTouchListener.OnRemoveListener {
    private final static String TAG = NftEditView2.class.getSimpleName();
    private String filePath;


    public NftEditView2(Context context) {
        super(context);
    }

    public NftEditView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NftEditView2(Context context, AttributeSet attrs, int defStyle) {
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
     * Transforms are reset before the reload so the new image is not shown with the previous pinch
     * or drag still applied.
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
        // No exception handling here: a null drawable throws NullPointerException and a non-bitmap
        // drawable throws ClassCastException to the caller.
        Bitmap image = ((BitmapDrawable) getDrawable()).getBitmap();
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.postRotate(this.getRotation());
        m.postScale(getScaleX(), getScaleY());
        m.postTranslate(getTranslationX(), getTranslationY());

        int height = image.getHeight();
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), height, m, true);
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
