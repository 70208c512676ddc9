/*
 * Shows a sticker image loaded from a path and makes it touch-interactive through a
 * GifMultiTouchListener that it registers on itself. setPath loads the image, attaches a new
 * listener and lays the view out again. When that listener reports a removal, the view takes the
 * reported view out of its own parent.
 */
package com.altarel.base.widgets.gifview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.altarel.base.utils.ImgLoader;

public class StaticStickerView extends AppCompatImageView implements GifMultiTouchListener.OnRemoveListener{
    private String path;

    public StaticStickerView(Context context) {
        super(context);
    }

    public StaticStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaticStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call builds a new GifMultiTouchListener, so the previous listener is replaced as the
     * touch handler. The view registers itself to receive its removal callback.
     */
    public void setPath(String path, ImageView deleteView, boolean isRemove) {
        this.path = path;
        ImgLoader.getInstance().loadImageView(getContext(), path, StaticStickerView.this);
        GifMultiTouchListener gifMultiTouchListener = new GifMultiTouchListener(deleteView, StaticStickerView.this, isRemove, true);
        gifMultiTouchListener.setOnRemoveListener(this);
        setOnTouchListener(gifMultiTouchListener);
        requestLayout();
    }

    public String getPath() {
        return path;
    }

    @Override
    public void onRemoveViewListener(View removeView) {
        // The reported view is removed from this view's parent, and nothing happens if this view
        // is already detached.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(removeView);
        }
    }
}
