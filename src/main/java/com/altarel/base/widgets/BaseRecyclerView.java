package com.altarel.base.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that remembers the vertical velocity of its last fling, so nested lists can hand a
 * fling on to each other when one reaches its end. A new drag clears it.
 */
public class BaseRecyclerView extends RecyclerView {
    private int velocityY;

    public BaseRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean fling = super.fling(velocityX, velocityY);
        this.velocityY = fling ? velocityY : 0;
        return fling;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            velocityY = 0;
        }
    }

    public int getVelocityY() {
        return velocityY;
    }

    public void stopFling() {
        stopScroll();
        velocityY = 0;
    }
}
