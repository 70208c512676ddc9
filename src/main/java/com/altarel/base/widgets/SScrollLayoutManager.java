package com.altarel.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scroll uses the supplied scroller, or a new one for each call.
 */
public class SScrollLayoutManager extends LinearLayoutManager {
    LinearSmoothScroller scroller;

    public SScrollLayoutManager(Context context) {
        super(context);
    }

    public SScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, LinearSmoothScroller scroller) {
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

                    // The value is milliseconds per pixel, which works out to 500 ms per inch. At
                    // 480 dpi that is about 1.04 ms/px.
                    return 500f / displayMetrics.densityDpi;
                }
            };
        } else if (smoothScroller.isRunning()) {
            recyclerView.stopScroll();
        }
        // A new scroller is created for each call unless one was supplied; a supplied one is stopped before it starts again.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);


    }

}
