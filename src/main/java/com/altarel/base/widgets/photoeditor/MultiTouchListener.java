package com.altarel.base.widgets.photoeditor;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves, pinch-scales (0.5 to 10) and rotates the view it is set on. While the view is dragged the
 * delete view shows; lifting the finger on the delete view reports the view for removal. Taps and
 * long presses go to OnGestureControl.
 */
public class MultiTouchListener implements View.OnTouchListener {
    public interface OnMultiTouchListener {
        void onEditTextClickListener(String text, int colorCode);

        void onRemoveViewListener(View removedView);
    }

    public interface OnGestureControl {
        void onClick();

        void onLongClick();
    }

    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 10f;

    private final View deleteView;
    private final boolean removable;
    private final boolean pinchZoomable;
    private final OnPhotoEditorListener onPhotoEditorListener;
    private final onMoveListener moveListener;
    private final Vector2D prevFocus = new Vector2D();
    private final Vector2D prevSpan = new Vector2D();
    private final Rect deleteRect = new Rect();
    private final int[] location = new int[2];
    private GestureDetector gestureDetector;
    private OnGestureControl onGestureControl;
    private OnMultiTouchListener onMultiTouchListener;

    /**
     * The editor view and its image take no part in the gesture; they are accepted as the editor
     * passes them.
     */
    public MultiTouchListener(View deleteView, PhotoEditorView parentView, ImageView photoEditImageView,
                              boolean isTextPinchZoomable, OnPhotoEditorListener onPhotoEditorListener, onMoveListener moveListener) {
        this(deleteView, true, isTextPinchZoomable, onPhotoEditorListener, moveListener);
    }

    protected MultiTouchListener(View deleteView, boolean removable, boolean pinchZoomable,
                                 OnPhotoEditorListener onPhotoEditorListener, onMoveListener moveListener) {
        this.deleteView = deleteView;
        this.removable = removable;
        this.pinchZoomable = pinchZoomable;
        this.onPhotoEditorListener = onPhotoEditorListener;
        this.moveListener = moveListener;
    }

    public void setOnGestureControl(OnGestureControl onGestureControl) {
        this.onGestureControl = onGestureControl;
    }

    public void setOnMultiTouchListener(OnMultiTouchListener onMultiTouchListener) {
        this.onMultiTouchListener = onMultiTouchListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (onGestureControl != null) {
                        onGestureControl.onClick();
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (onGestureControl != null) {
                        onGestureControl.onLongClick();
                    }
                }
            });
        }
        gestureDetector.onTouchEvent(event);
        // Worked in the parent's coordinates, which do not change as the view moves or turns.
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        ViewType viewType = view.getTag() instanceof ViewType ? (ViewType) view.getTag() : null;
        boolean overDelete = removable && isOverDeleteView(event);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (onPhotoEditorListener != null && viewType != null) {
                    onPhotoEditorListener.onStartViewChangeListener(viewType);
                }
                // fall through
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                readPointers(e, prevFocus, prevSpan);
                break;
            case MotionEvent.ACTION_MOVE:
                Vector2D focus = new Vector2D();
                Vector2D span = new Vector2D();
                boolean twoFingers = readPointers(e, focus, span);
                view.setTranslationX(view.getTranslationX() + focus.x - prevFocus.x);
                view.setTranslationY(view.getTranslationY() + focus.y - prevFocus.y);
                if (twoFingers && pinchZoomable && prevSpan.length() > 0) {
                    float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, view.getScaleX() * span.length() / prevSpan.length()));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(view.getRotation() + Vector2D.getAngle(new Vector2D(prevSpan.x, prevSpan.y), new Vector2D(span.x, span.y)));
                }
                prevFocus.set(focus);
                prevSpan.set(span);
                if (deleteView != null && removable) {
                    deleteView.setVisibility(View.VISIBLE);
                }
                if (moveListener != null) {
                    moveListener.onMove(view, overDelete);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (deleteView != null && removable) {
                    deleteView.setVisibility(View.GONE);
                }
                if (overDelete && e.getActionMasked() == MotionEvent.ACTION_UP && onMultiTouchListener != null) {
                    onMultiTouchListener.onRemoveViewListener(view);
                }
                if (onPhotoEditorListener != null && viewType != null) {
                    onPhotoEditorListener.onStopViewChangeListener(viewType);
                }
                break;
        }
        e.recycle();
        return true;
    }

    /**
     * Centre of the fingers still down and, with two or more, the vector from the first to the
     * second; returns whether there are two.
     */
    private static boolean readPointers(MotionEvent e, Vector2D focus, Vector2D span) {
        int lifted = e.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? e.getActionIndex() : -1;
        float x = 0;
        float y = 0;
        int count = 0;
        float[] first = new float[4];
        for (int i = 0; i < e.getPointerCount(); i++) {
            if (i == lifted) {
                continue;
            }
            x += e.getX(i);
            y += e.getY(i);
            if (count < 2) {
                first[count * 2] = e.getX(i);
                first[count * 2 + 1] = e.getY(i);
            }
            count++;
        }
        focus.set(x / count, y / count);
        span.set(count > 1 ? first[2] - first[0] : 0, count > 1 ? first[3] - first[1] : 0);
        return count > 1;
    }

    private boolean isOverDeleteView(MotionEvent event) {
        if (deleteView == null || !deleteView.isShown()) {
            return false;
        }
        deleteView.getDrawingRect(deleteRect);
        deleteView.getLocationOnScreen(location);
        deleteRect.offset(location[0], location[1]);
        return deleteRect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
