package com.altarel.base.pages.mask.widgets;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger scale detector that works in the touched view's own coordinates and passes the view
 * to its listener. The scale factor and span are measured against the last event onScale accepted
 * (returned true), so a listener returning false gets them relative to the start of the gesture.
 */
public class NftScaleGestureDetector {
    public interface OnScaleGestureListener {
        boolean onScale(View view, NftScaleGestureDetector detector);

        boolean onScaleBegin(View view, NftScaleGestureDetector detector);

        void onScaleEnd(View view, NftScaleGestureDetector detector);
    }

    public static class SimpleOnScaleGestureListener implements OnScaleGestureListener {
        @Override
        public boolean onScale(View view, NftScaleGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onScaleBegin(View view, NftScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(View view, NftScaleGestureDetector detector) {
        }
    }

    private final OnScaleGestureListener listener;
    private final NftMTouchListener.Vector2D currentSpanVector = new NftMTouchListener.Vector2D();
    private boolean inProgress;
    private float focusX;
    private float focusY;
    private float currentSpan;
    private float previousSpan;

    public NftScaleGestureDetector(OnScaleGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        int remaining = event.getPointerCount() - (action == MotionEvent.ACTION_POINTER_UP ? 1 : 0);
        boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || remaining < 2;
        if (inProgress && end) {
            listener.onScaleEnd(view, this);
            inProgress = false;
        }
        if (end) {
            return true;
        }
        measure(event);
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            // A finger joined or left: the gesture starts again from the fingers now down.
            if (inProgress) {
                listener.onScaleEnd(view, this);
            }
            previousSpan = currentSpan;
            inProgress = listener.onScaleBegin(view, this);
        } else if (action == MotionEvent.ACTION_MOVE && inProgress && listener.onScale(view, this)) {
            previousSpan = currentSpan;
        }
        return true;
    }

    /**
     * Focus and span of the first two fingers that stay down.
     */
    private void measure(MotionEvent event) {
        int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int first = lifted == 0 ? 1 : 0;
        int second = lifted == first + 1 ? first + 2 : first + 1;
        float x0 = event.getX(first);
        float y0 = event.getY(first);
        float x1 = event.getX(second);
        float y1 = event.getY(second);
        focusX = (x0 + x1) / 2;
        focusY = (y0 + y1) / 2;
        currentSpanVector.set(x1 - x0, y1 - y0);
        currentSpan = (float) Math.hypot(x1 - x0, y1 - y0);
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public NftMTouchListener.Vector2D getCurrentSpanVector() {
        return currentSpanVector;
    }

    public float getScaleFactor() {
        return previousSpan > 0 ? currentSpan / previousSpan : 1;
    }
}
