// Stand-in for tagcloudlib's TagCloudView (com.moxun, not served): places the adapter's views on a sphere (nearer ones
// larger and brighter) and, while started in an auto-scroll mode, turns it; touches on it go on to the given WebView.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class TagCloudView extends ViewGroup {
    private TagsAdapter mAdapter;
    private WebView webView;
    private int autoScrollMode;
    private boolean started;
    private double angle;
    private final Runnable turn = this::turn;

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagsAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) addView(adapter.getView(getContext(), i, this));
    }

    public TagsAdapter getmAdapter() {
        return mAdapter;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /** 0 keeps the cloud still; any other mode turns it while started. */
    public void setAutoScrollMode(int mode) {
        autoScrollMode = mode;
        schedule();
    }

    public void start() {
        started = true;
        schedule();
    }

    public void pause() {
        started = false;
        removeCallbacks(turn);
    }

    private void schedule() {
        removeCallbacks(turn);
        if (started && autoScrollMode != 0) postDelayed(turn, 16);
    }

    private void turn() {
        angle += 0.005;
        place();
        schedule();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (webView == null) return super.onTouchEvent(event);
        webView.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (r - l - child.getMeasuredWidth()) / 2, top = (b - t - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        place();
    }

    /** Spreads the children evenly over the sphere (a Fibonacci lattice) turned by angle about the vertical axis. */
    private void place() {
        int n = getChildCount();
        float radius = Math.min(getWidth(), getHeight()) * 0.4f;
        for (int i = 0; i < n; i++) {
            double y = n == 1 ? 0 : 1 - 2.0 * i / (n - 1), ring = Math.sqrt(1 - y * y), phi = i * 2.399963 + angle;
            float depth = (float) (Math.sin(phi) * ring + 1) / 2;
            View child = getChildAt(i);
            child.setTranslationX((float) (Math.cos(phi) * ring) * radius);
            child.setTranslationY((float) y * radius);
            child.setScaleX(0.6f + 0.4f * depth);
            child.setScaleY(0.6f + 0.4f * depth);
            child.setAlpha(0.4f + 0.6f * depth);
        }
    }
}
