package com.altarel.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView that can block drag scrolling. While scrolling is blocked, a release that lands on a
 * different row from the press reaches the list as a cancel.
 */
public class ScrollListView extends ListView {
    private boolean enableScroll = true;
    private int position;

    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置是否滚动
     */
    public void setScrollEnable(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // When scrolling is off, MOVE is consumed without reaching the list, while DOWN and UP
        // still pass through, so taps keep working.
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE && !enableScroll) {
            return true;
        }

        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Remembers the row under the finger at press time. This is INVALID_POSITION when
                // the press is outside any row.
                position = pointToPosition((int) ev.getX(), (int) ev.getY());
                return super.dispatchTouchEvent(ev);


            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int upPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                // When scrolling is on, the release is passed on so a drag ends and can fling.
                // Otherwise the list receives a cancel, so no row is clicked. The pressed
                // highlight is also cleared by hand.
                if (upPosition != position) {//受干扰了
                    MotionEvent release = MotionEvent.obtain(ev);
                    if (!enableScroll) {
                        release.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    super.dispatchTouchEvent(release);
                    release.recycle();
                    setPressed(false);
                    invalidate();
                    return true;
                }else {
                    return super.dispatchTouchEvent(ev);
                }
            default:

                break;


        }
        return super.dispatchTouchEvent(ev);
    }


}
