/*
 * Linear layout manager whose smooth scrolls run at a fixed pixel speed unless a scroller was
 * passed to the five-argument constructor. It also swallows exceptions thrown while laying out
 * children.
 */
package com.altarel.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {
    /**
     * Set only by the constructor that takes it; otherwise it stays null, and each smooth scroll
     * builds a new scroller.
     */
    LinearSmoothScroller scroller;

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SmoothScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, LinearSmoothScroller scroller) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.scroller = scroller;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        LinearSmoothScroller smoothScroller = scroller;
        if (smoothScroller == null) {
            smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

                    // Milliseconds per pixel: at 480 dpi this is 30/480 = 0.0625 ms, so a 1000 px
                    // scroll takes about 62 ms.
                    return 30f / displayMetrics.densityDpi;
                }
            };
        }
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);


    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Any exception from the base pass is dropped without being rethrown, so the
            // RecyclerView goes on as if layout had finished.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            //布局异常直接忽略
        }
    }


}
