/*
 * A NestedScrollView whose touch scrolling stays off until setScrollingEnabled(true) is called.
 * While it is off, both touch handlers return false, so the view neither intercepts nor consumes
 * touches.
 */
package com.altarel.base.pages.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class CustomNestedScrollView extends NestedScrollView {
    private boolean scrollable = false;

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollable && super.onInterceptTouchEvent(event);
    }

    public void setScrollingEnabled(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Returns true without calling the base class, so the base nested-scroll start logic never
     * runs.
     */
    @Override
    public boolean startNestedScroll(int axes) {
        return true;
    }
}
