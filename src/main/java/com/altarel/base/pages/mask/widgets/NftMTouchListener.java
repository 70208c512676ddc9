/*
 * Moves one image view under touch: one finger drags it, two fingers pinch-scale it and, with
 * enableRotate, rotate it. When a gesture ends far outside borderFrame, the view is pulled back
 * toward the frame. onTouch hands every event to NftScaleGestureDetector, whose
 * ScaleGestureListener packs each pinch step into a TransformInfo for move, and to a
 * GestureDetector for taps and long presses. It then drags with the tracked active pointer and
 * finally calls fixPosition. The grab point and active pointer id persist between events and are
 * reset on down, up and cancel.
 */
package com.altarel.base.pages.mask.widgets;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 贴纸拖动类
 */
public class NftMTouchListener implements View.OnTouchListener {
    private static final String TAG = NftMTouchListener.class.getSimpleName();
    /**
     * Sentinel for no tracked finger; findPointerIndex returns -1 for it, so moves after up or
     * cancel are ignored.
     */
    private static final int INVALID_POINTER_ID = -1;

    private ImageView photoEditImageView;

    private float mPrevX;
    private float mPrevY;
    private float mPrevRawX;
    private float mPrevRawY;

    private boolean isRotateEnabled = true;
    private boolean isTranslateEnabled = true;
    private boolean isScaleEnabled = true;
    private float minimumScale = 0.5f;
    private float maximumScale = 10.0f;
    private int mActivePointerId = INVALID_POINTER_ID;
    private boolean mIsTextPinchZoomable;

    private NftScaleGestureDetector mScaleGestureDetector;
    private final GestureDetector mGestureListener;

    private int[] location = new int[2];  // 获取控件在屏幕中的位置
    private View borderFrame; //校准框
    private boolean enableRotate = false;//是否启用旋转

    private Rect outRect = new Rect(0, 0, 0, 0);
    boolean inViewBounds = false;
    boolean inViewBounds1 = false;
    int prex;
    int prey;

    public NftMTouchListener(ImageView photoEditImageView, View borderFrame, boolean enableRotate, boolean isTextPinchZoomAble) {
        this.enableRotate = enableRotate;
        mIsTextPinchZoomable = isTextPinchZoomAble;

        mScaleGestureDetector = new NftScaleGestureDetector(new ScaleGestureListener());
        mGestureListener = new GestureDetector(new GestureListener());

        this.borderFrame = borderFrame;
        this.photoEditImageView = photoEditImageView;
        // The frame's window rectangle is captured here when a frame is given, and it is rebuilt
        // in fixPosition on each release.
        if (borderFrame != null) {
            int[] borderLocation = new int[2];
            borderFrame.getLocationInWindow(borderLocation);
            frameRect = new RectF(borderLocation[0], borderLocation[1], borderLocation[0] + borderFrame.getWidth(),
                    borderLocation[1] + borderFrame.getHeight());
            Log.d(TAG, "frameRect " + frameRect.left + " " + frameRect.top + " " + frameRect.width() + " " + frameRect.height());
        }
    }


    private void move(View view, TransformInfo info) {
        // The pivot is moved first, with compensation, so scaling and rotating happen around the
        // fingers' focus without the view jumping.
        computeRenderOffset(view, info.pivotX, info.pivotY);
        adjustTranslation(view, info.deltaX, info.deltaY);

        // Scale accumulates and is clamped: 8 times a pinch factor of 1.5 gives 12, which is
        // stored as 10.
        float scale = view.getScaleX() * info.deltaScale;
        scale = Math.max(info.minimumScale, Math.min(info.maximumScale, scale));
        view.setScaleX(scale);
        view.setScaleY(scale);

        if (enableRotate) {
            float rotation = adjustAngle(view.getRotation() + info.deltaAngle);
            view.setRotation(rotation);
        }
    }

    private static void adjustTranslation(View view, float deltaX, float deltaY) {
        float[] deltaVector = {deltaX, deltaY};
        // mapVectors applies the view's scale and rotation but not its translation, turning a
        // view-local delta into a parent-space offset; at scale 2 a 5-pixel local move adds 10.
        view.getMatrix().mapVectors(deltaVector);
        view.setTranslationX(view.getTranslationX() + deltaVector[0]);
        view.setTranslationY(view.getTranslationY() + deltaVector[1]);
    }

    private static void computeRenderOffset(View view, float pivotX, float pivotY) {
        // Changing the pivot shifts where the view is drawn, so the shift of the local origin is
        // measured and subtracted from the translation. At scale 2, moving pivot x from 0 to 100
        // maps the origin from t to t - 100, so translationX grows by 100.
        if (view.getPivotX() == pivotX && view.getPivotY() == pivotY) {
            return;
        }

        float[] prevPoint = {0.0f, 0.0f};
        view.getMatrix().mapPoints(prevPoint);

        view.setPivotX(pivotX);
        view.setPivotY(pivotY);

        float[] currPoint = {0.0f, 0.0f};
        view.getMatrix().mapPoints(currPoint);

        float offsetX = currPoint[0] - prevPoint[0];
        float offsetY = currPoint[1] - prevPoint[1];

        view.setTranslationX(view.getTranslationX() - offsetX);
        view.setTranslationY(view.getTranslationY() - offsetY);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Both detectors see every event before the translate check, so pinches and taps still
        // work when dragging is off.
        mScaleGestureDetector.onTouchEvent(view, event);
        mGestureListener.onTouchEvent(event);

        if (!isTranslateEnabled) {
            return true;
        }

        int action = event.getAction();
        int x = (int) event.getRawX();  // 获取触摸点的横坐标
        int y = (int) event.getRawY();  // 获取触摸点的纵坐标

        // Equals the masked action, since masking again changes nothing; a second finger lifting
        // gives 0x0106 & 0x06 = ACTION_POINTER_UP.
        switch (action & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {  // 按下控件
                inViewBounds = false;
                inViewBounds1 = false;
                // The grab point is view-local and stays fixed during moves. Because the view
                // follows the finger, the finger's current local position minus this point is the
                // step still to apply.
                mPrevX = event.getX();
                mPrevY = event.getY();
                mPrevRawX = event.getRawX();
                mPrevRawY = event.getRawY();
                mActivePointerId = event.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = event.findPointerIndex(mActivePointerId);
                if (pointerIndex != -1) {
                    float currX = event.getX(pointerIndex);
                    float currY = event.getY(pointerIndex);

                    // Dragging pauses while a pinch is in progress so the two-finger transform
                    // alone moves the view.
                    if (!mScaleGestureDetector.isInProgress()) {
                        adjustTranslation(view, currX - mPrevX, currY - mPrevY);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                mActivePointerId = INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_UP: {  // 抬起控件
                mActivePointerId = INVALID_POINTER_ID;
                // 判断抬起点是否在控件内（结果未使用）
                isViewInBounds(photoEditImageView, x, y);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // The lifted pointer's index sits in the action's upper bits; 0x0106 gives index
                // 1.
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == mActivePointerId) {
                    // Tracking passes to whichever of the first two pointers remains, and the grab
                    // point is taken from it so the next move starts with a zero step.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;

                    mPrevX = event.getX(newPointerIndex);
                    mPrevY = event.getY(newPointerIndex);
                    mActivePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }

        //修复位置
        fixPosition(action);

        return true;
    }

    //修复位置：图片完全移出校准框时拉回
    private void fixPosition(int action) {
        // The raw action is passed in, so only plain down and move skip the correction; every
        // other event, pointer down and up included, runs it.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            return;
        }

        // bx is how far outside the frame an image edge must be before correcting; frameToImg is
        // how far the image is pulled back past the frame edge.
        int bx = 60;
        int frameToImg = 30;

        //更新borderFrame
        int[] borderLocation = new int[2];
        borderFrame.getLocationInWindow(borderLocation);
        frameRect = new RectF(borderLocation[0], borderLocation[1], borderLocation[0] + borderFrame.getWidth(),
                borderLocation[1] + borderFrame.getHeight());
        Log.d(TAG, "frameRect " + frameRect.left + " " + frameRect.top + " " + frameRect.right + " " + frameRect.bottom);

        int[] location = new int[2]; // 图片在屏幕中的位置
        photoEditImageView.getLocationOnScreen(location);
        photoEditImageView.getLocationOnScreen(location);

        // The image rectangle is the on-screen location plus the scaled size. When rotated, it is
        // turned about its centre and replaced by its axis-aligned bounds, so 100 by 50 at 90
        // degrees becomes 50 by 100.
        float imgW = photoEditImageView.getWidth() * photoEditImageView.getScaleX();
        float imgH = photoEditImageView.getHeight() * photoEditImageView.getScaleY();
        RectF imgRect = new RectF(location[0], location[1], location[0] + imgW, location[1] + imgH);
        if (photoEditImageView.getRotation() != 0) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.postRotate(photoEditImageView.getRotation(), imgRect.centerX(), imgRect.centerY());
            matrix.mapRect(imgRect);
        }

        Log.d(TAG, "imgRect " + imgRect.left + " " + imgRect.top + " " + imgRect.right + " " + imgRect.bottom);

        // RectF.intersect also shrinks frameRect to the overlap when it returns true; frameRect is
        // rebuilt at the start of each call.
        boolean intersects = frameRect.intersect(imgRect);

        if (intersects) {
            Log.d(TAG, "Not out of bounds");
        } else {
            Log.d(TAG, "Out of bounds");

            // The correction is added to the translation, and an axis within the margin gets none. Example:
            // frame top 500 and image bottom 400 give finalY = 500 - 400 + 30 = 130.
            int finalX = 0;
            int finalY = 0;

            if (frameRect.top - bx > imgRect.bottom) {//frame的上面超过
                finalY = (int) (frameRect.top - imgRect.bottom + frameToImg);
            } else if (frameRect.bottom + bx < imgRect.top) {
                finalY = - (int) (imgRect.top - frameRect.bottom + frameToImg);
            }

            // The horizontal case mirrors the vertical one: image left 900 and frame right 800
            // exceed the margin, giving finalX = -(900 - 800 + 30) = -130.
            if (frameRect.left - bx > imgRect.right) {//frame的左面超过
                finalX = (int) (frameRect.left - imgRect.right + frameToImg);
            } else if (frameRect.right + bx < imgRect.left) {
                finalX = - (int) (imgRect.left - frameRect.right + frameToImg);
            }

            photoEditImageView.setTranslationX(photoEditImageView.getTranslationX() + finalX);
            photoEditImageView.setTranslationY(photoEditImageView.getTranslationY() + finalY);
        }
    }

    private RectF frameRect;

    /**
     * 用矩阵映射坐标点
     */
    private PointF mapPoints(android.graphics.Matrix matrix, float x, float y) {
        float[] position = {x, y};
        matrix.mapPoints(position);
        //返回映射后的坐标
        return new PointF(position[0], position[1]);
    }

    private boolean isViewInBounds(View view, int x, int y) {
        // Hit test in screen coordinates: the unscaled drawing rectangle is shifted to the view's
        // screen position and checked against the raw touch point.
        view.getDrawingRect(outRect);
        view.getLocationOnScreen(location);
        outRect.offset(location[0], location[1]);
        return outRect.contains(x, y);
    }

    private static float adjustAngle(float degrees) {
        // One wrap step keeps small rotations in range, so 190 becomes -170 and -200 becomes 160.
        if (degrees > 180.0f) {
            degrees -= 360.0f;
        } else if (degrees < -180.0f) {
            degrees += 360.0f;
        }

        return degrees;
    }

    interface OnGestureControl {
        void onClick();

        void onLongClick();
    }

    interface OnRemoveListener {
        void onRemoveViewListener(View removeView);
    }

    /**
     * Forwards single taps and long presses to mOnGestureControl when one has been set.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (mOnGestureControl != null) {
                mOnGestureControl.onClick();
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (mOnGestureControl != null) {
                mOnGestureControl.onLongClick();
            }
        }
    }

    private OnGestureControl mOnGestureControl;

    private class ScaleGestureListener extends NftScaleGestureDetector.SimpleOnScaleGestureListener {
        private float mPivotX;
        private float mPivotY;
        private Vector2D mPrevSpanVector = new Vector2D();

        @Override
        public boolean onScaleBegin(View view, NftScaleGestureDetector detector) {
            // The focus point becomes the pivot and the finger span becomes the rotation
            // reference; onScale measures its offsets and angles from these, not from the previous
            // step.
            mPivotX = detector.getFocusX();
            mPivotY = detector.getFocusY();
            mPrevSpanVector.set(detector.getCurrentSpanVector());

            return mIsTextPinchZoomable;
        }

        @Override
        public boolean onScale(View view, NftScaleGestureDetector detector) {
            TransformInfo info = new TransformInfo();
            info.deltaScale = isScaleEnabled ? detector.getScaleFactor() : 1.0f;
            info.deltaAngle = isRotateEnabled ? Vector2D.getAngle(mPrevSpanVector, detector.getCurrentSpanVector()) : 0.0f;
            info.deltaX = isTranslateEnabled ? detector.getFocusX() - mPivotX : 0.0f;
            info.deltaY = isTranslateEnabled ? detector.getFocusY() - mPivotY : 0.0f;
            info.pivotX = mPivotX;
            info.pivotY = mPivotY;
            info.minimumScale = minimumScale;
            info.maximumScale = maximumScale;

            move(view, info);

            return !mIsTextPinchZoomable;
        }
    }

    /**
     * Holds one pinch step's scale factor, angle, offset, pivot and scale bounds, which are handed
     * to move.
     */
    private class TransformInfo {
        float deltaX;
        float deltaY;
        float deltaScale;
        float deltaAngle;
        float pivotX;
        float pivotY;
        float minimumScale;
        float maximumScale;
    }

    static class Vector2D extends PointF {
        Vector2D() {}

        public Vector2D(float x, float y) {
            super(x, y);
        }

        static float getAngle(Vector2D from, Vector2D to) {
            // Both vectors are normalised in place, which also rewrites the caller's stored span;
            // a zero-length vector gives NaN.
            from.normalize();
            to.normalize();

            // The atan2 difference is converted to degrees and lies between -360 and 360; from
            // (1,0) to (0,1) gives 90.
            double theta = Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x);
            return (float) ((180.0f / Math.PI) * theta);
        }

        private void normalize() {
            float mag = (float) Math.sqrt(x * x + y * y);
            x /= mag;
            y /= mag;
        }
    }


}
