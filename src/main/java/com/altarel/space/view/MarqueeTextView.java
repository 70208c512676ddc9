package com.altarel.space.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

import com.altarel.space.R;

/**
 * A one-line label whose text runs from right to left across it: after scroll_first_delay ms, one pass takes
 * scroll_interval ms for the text's width, and mode_forever starts over where mode_once stops. Pausing keeps the
 * place, resuming goes on from it.
 */
public class MarqueeTextView extends AppCompatTextView {
    private static final int MODE_FOREVER = 100, MODE_ONCE = 101;
    private final int interval, firstDelay, mode;
    private Scroller scroller;
    private int xPaused;
    private boolean paused = true, running;
    private final Runnable start = this::startPass;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);
        interval = a.getInt(R.styleable.MarqueeTextView_scroll_interval, 10000);
        firstDelay = a.getInt(R.styleable.MarqueeTextView_scroll_first_delay, 1000);
        mode = a.getInt(R.styleable.MarqueeTextView_scroll_mode, MODE_FOREVER);
        a.recycle();
        setSingleLine();
        setHorizontallyScrolling(true);
    }

    /** Runs the text from its start. */
    public void startScroll() {
        stopScroll();
        xPaused = -getWidth();
        paused = true;
        resumeScroll();
    }

    /** Goes on from where the text was paused (first delay again). */
    public void resumeScroll() {
        if (!paused) return;
        paused = false;
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }
        removeCallbacks(start);
        postDelayed(start, firstDelay);
    }

    private void startPass() {
        if (paused) return;
        int textWidth = Math.max(1, (int) getPaint().measureText(String.valueOf(getText())));
        int distance = textWidth - xPaused;
        scroller.startScroll(xPaused, 0, distance, 0, (int) ((long) interval * distance / textWidth));
        running = true;
        invalidate();
    }

    public void pauseScroll() {
        removeCallbacks(start);
        if (scroller == null || paused) return;
        paused = true;
        if (running) xPaused = scroller.getCurrX();
        running = false;
        scroller.abortAnimation();
    }

    /** Puts the text back at rest. */
    public void stopScroll() {
        removeCallbacks(start);
        paused = true;
        running = false;
        if (scroller == null) return;
        scroller.startScroll(0, 0, 0, 0, 0);
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller == null || !running || !scroller.isFinished()) return;
        running = false;
        if (mode == MODE_ONCE) {
            stopScroll();
        } else {
            xPaused = -getWidth();
            paused = true;
            resumeScroll();
        }
    }
}
