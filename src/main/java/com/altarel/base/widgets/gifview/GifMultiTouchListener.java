package com.altarel.base.widgets.gifview;

import android.view.View;
import android.widget.ImageView;

import com.altarel.base.widgets.photoeditor.MultiTouchListener;

/**
 * MultiTouchListener for a sticker: it moves, scales (when scalable) and turns; when isRemove is
 * set, dropping it on the delete view reports it to the OnRemoveListener.
 */
public class GifMultiTouchListener extends MultiTouchListener {
    public interface OnRemoveListener {
        void onRemoveViewListener(View removeView);
    }

    private final View sticker;

    public GifMultiTouchListener(ImageView deleteView, View sticker, boolean isRemove, boolean scalable) {
        super(deleteView, isRemove, scalable, null, null);
        this.sticker = sticker;
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        setOnMultiTouchListener(new OnMultiTouchListener() {
            @Override
            public void onEditTextClickListener(String text, int colorCode) {
            }

            @Override
            public void onRemoveViewListener(View removedView) {
                listener.onRemoveViewListener(sticker);
            }
        });
    }
}
