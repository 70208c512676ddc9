package com.altarel.base.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that remembers the resource last given to setImageResource (0 before any).
 */
public class PostLikeImageView extends AppCompatImageView {
    private int currentResId;

    public PostLikeImageView(Context context) {
        super(context);
    }

    public PostLikeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageResource(int resId) {
        currentResId = resId;
        super.setImageResource(resId);
    }

    public int getCurrentResId() {
        return currentResId;
    }
}
