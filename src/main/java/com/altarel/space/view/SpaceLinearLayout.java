/*
 * LinearLayout that treats a down-then-up touch sequence as a click and calls performClick. It can
 * also forward every touch event to an attached WebView. A click fires only when the finger lifts
 * within 16dp, converted by SysUtils.dip2px, of where it went down on both axes.
 */
package com.altarel.space.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.altarel.base.utils.SysUtils;

/**
 * 用于处理空间信息的点击事件, 监听down -> up 的点击过程, 通过half 稍微处理下down事件的范围
 */
public class SpaceLinearLayout extends LinearLayout {
    public SpaceLinearLayout(Context context) {
        super(context);
    }

    public SpaceLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SpaceLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP, so an UP without a matching DOWN never clicks.
     */
    private boolean isDownClick = false;

    /**
     * Raw screen coordinates, so the check is not affected by where this layout sits on screen.
     */
    private float startX = 0, startY = 0;

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The WebView sees each event before the click check, whatever the outcome.
        if (webView != null) {
            webView.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isDownClick = true;
            startX = event.getRawX();
            startY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // If half is 48px, DOWN at (100,200) and UP at (130,240) moves 30 and 40, both under
            // 48, so it clicks. UP at (100,260) moves 60 and does not.
            float half = SysUtils.dip2px(16.0F);
            if (isDownClick && Math.abs(event.getRawX() - startX) < half && Math.abs(event.getRawY() - startY) < half) {
                performClick();
            }
            isDownClick = false;
            startX = event.getRawX();
            startY = event.getRawY();
        }
        // The event is consumed here and does not go to LinearLayout's own handling after the click check.
        return true;
    }

    private WebView webView;

    /**
     * May be null; onTouchEvent then skips forwarding.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
