/*
 * A custom view that lets the user erase parts of an image with a finger, or paint parts of the
 * original back in, and pinch to zoom and pan the view. An image enters through setFilePath or
 * resetSourceBitmap, which builds a mutable working bitmap and stores its first snapshot in an
 * index-keyed LruCache. Touch events grow an erase or restore Path, and onDraw applies that path
 * to the working bitmap. When a finger lifts, addPath records the stroke with the newest snapshot
 * key, so undo and redo can copy that snapshot back and redraw the recorded path over it.
 */
package com.altarel.base.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;

import com.altarel.base.utils.BitmapUtils;
import com.altarel.base.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class WellEraseView3 extends View {
    private static final String TAG = "WellEraseView3";

    /**
     * erasePaint removes pixels from the working bitmap, unErasePaint supplies the stroke width
     * for restore strokes, and dotPaint outlines the brush under the finger.
     */
    private Paint erasePaint; //当前画笔
    private Paint unErasePaint; //当前画笔
    private Paint dotPaint; //当前画笔

    /**
     * Mutable ARGB_8888 copy that strokes change; bitmapCanvas draws into it, and getFinalBitmap
     * returns it directly.
     */
    private Bitmap eraseWorkBitmap; //图片作为画布的背景
    private Bitmap sourceBitmap; //原始图片，用于图片恢复操作

    private Canvas bitmapCanvas; //bitmap画布

    private int width; //图片width
    private int height; //图片height
    /**
     * Last point added to the active path; move events are measured from here to apply
     * TOUCH_TOLERANCE.
     */
    private int endX;
    private int endY;
    private float touchX;
    private float touchY;
    private boolean isCanTouch = false;  //能否触摸
    /**
     * Side of a square frame that tryToFixFrameCoor centres once in the canvas; the frame edges
     * are computed from it.
     */
    private int eraseFrameSize;
    private int frameLeft;
    private int frameTop;
    private int frameRight;
    private int frameBottom;

    /**
     * Finger spacing at the previous multi-touch event; each move adds the change since then to
     * the scale.
     */
    private double oldDist = 0;
    private double moveDist = 0;
    /**
     * Positions of the two fingers at ACTION_POINTER_DOWN; pan offsets are measured from these,
     * not from the previous move.
     */
    private float downX1 = 0;
    private float downX2 = 0;
    private float downY1 = 0;
    private float downY2 = 0;
    private static final float SCALE_MIN = 1.0f;
    public static final float SCALE_MAX = 5.0f;
    private int brushSize = 26;
    private static final int TOUCH_TOLERANCE = 3; //阈值,move之后的触发距离
    private boolean isMultiTouch = false;
    private long downTime;
    private boolean drawDot = false;
    private boolean isErase = true; //擦除还是恢复


    //动作，连接涂鸦
    private Path erasePath = new Path();
    private Path unErasePath = new Path();

    //缓存，保持原图对应
    private LruCache<String, Bitmap> lruCache;

    /**
     * One committed stroke: its mode, a copy of the path, the cache key of the snapshot it is
     * drawn over, and its stroke width.
     */
    public static class ActionRecord {
        public boolean erase;
        public Path path;
        public String referBmpKey;
        public int brushSize;

        public ActionRecord(boolean isErase, Path path, String bmpKey, int brushSize) {
            this.erase = isErase;
            this.path = path;
            this.referBmpKey = bmpKey;
            this.brushSize = brushSize;
        }
    }


    /**
     * Committed strokes, oldest first; undo takes from the end. redoList is read from index 0.
     */
    List<ActionRecord> doList;
    List<ActionRecord> redoList;

    /**
     * Set after each addPath so the next undo drops the record just added and restores the record
     * before it.
     */
    private boolean ignoreLastDoList = false;

    public interface OnEraseStatusChangedCallback {
        void onUndoRedoListChanged(int undoSize, int redoSize);
        void shouldShowMag(int x , int y);
        void shouldHideMag();
        void onRevokeModeChanged(boolean isRevoke);
    }

    private OnEraseStatusChangedCallback statusCallback = null;
    public void setStatusCallback(OnEraseStatusChangedCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    private String filePath;

    public WellEraseView3(Context context) {
        this(context, null);
        initializePaint();
    }

    public WellEraseView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initializePaint();
    }

    public WellEraseView3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // LruCache's default per-entry size is 1, so this limit is a number of snapshots, one
        // eighth of the runtime's total memory in KiB, and size() equals the number of cached
        // snapshots.
        lruCache = new LruCache<>((int) (Runtime.getRuntime().totalMemory()/1024)/8);
        doList = new ArrayList<>();
        redoList = new ArrayList<>();
        initializePaint();
    }

    /**
     * Starting over from a file clears all history and returns to erase mode; the callback is told
     * both lists are empty.
     */
    public void setFilePath(String filePath) {
        isErase = true;
        this.filePath = filePath;
        redoList.clear();
        doList.clear();
        erasePath.reset();
        unErasePath.reset();
        resetBitmapAndCanvas();
        invalidate();
        if (statusCallback != null) {
            statusCallback.onUndoRedoListChanged(0,0);


        }
    }

    /**
     * Makes the given bitmap the working image at a square target size: the view width, or the
     * screen width before layout. sourceBitmap is not replaced here, so restore strokes keep
     * copying from the image last loaded from a file.
     */
    public void resetSourceBitmap(Bitmap bitmap) {
        redoList.clear();
        doList.clear();
        erasePath.reset();
        unErasePath.reset();
        int widthBitmap = getWidth() == 0 ? SysUtils.getScreenWidth() : getWidth();
        Bitmap resizeBitmap = BitmapUtils.resizeBitmap(bitmap, widthBitmap, widthBitmap);
        width = resizeBitmap.getWidth();
        height = resizeBitmap.getHeight();
        eraseWorkBitmap = resizeBitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmapCanvas = new Canvas(eraseWorkBitmap);


        // Clearing the cache before adding the snapshot makes it key "0", which is the key the
        // first records will point to.
        lruCache.evictAll();
        addCurrentBitmapToCache();

        invalidate();
        if (statusCallback != null) {
            statusCallback.onUndoRedoListChanged(0,0);


        }

    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * Scales the decoded file to the view width and keeps the aspect ratio. For example, a
     * 2000x1500 image on a 1080 px view gets height 1500*1080/2000 = 810; the multiplication comes
     * before the division, so integer division does not drop precision. filePath must decode to a
     * bitmap, because a null result fails at getHeight.
     */
    private void resetBitmapAndCanvas() {
        sourceBitmap = BitmapFactory.decodeFile(filePath);
        int widthBitmap = getWidth() == 0 ? SysUtils.getScreenWidth() : getWidth();
        int heightBitmap = sourceBitmap.getHeight() * widthBitmap / sourceBitmap.getWidth();
        sourceBitmap = BitmapUtils.resizeBitmap(sourceBitmap, widthBitmap, heightBitmap);
        width = sourceBitmap.getWidth();
        height = sourceBitmap.getHeight();
        eraseWorkBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmapCanvas = new Canvas(eraseWorkBitmap);

        lruCache.evictAll();
        addCurrentBitmapToCache();

    }

    /**
     * Keys come from the current cache size, so snapshots are numbered "0", "1", "2" and so on
     * while nothing is evicted. removeUnusedCachedBitmapIfCan trims the top keys so that numbering
     * stays contiguous.
     */
    private void addCurrentBitmapToCache() {
        String currentKey = String.valueOf(lruCache.size());
        lruCache.put(currentKey,
                eraseWorkBitmap.copy(Bitmap.Config.ARGB_8888, true));

        Log.d(TAG, "addCurrentBitmapToCache key " + currentKey);
    }

    /**
     * Key of the newest snapshot, for example "2" when three are cached; a new record uses it as
     * its base image.
     */
    private String getCurrentBmpKey() {
        return String.valueOf(lruCache.size() - 1);
    }

    public void clear() {
        doList.clear();
        redoList.clear();
        erasePath.reset();
        unErasePath.reset();
    }

    /**
     * Returns true when any undo or redo history exists, and false only when both lists are empty.
     */
    public boolean isReset() {
        return doList.size() > 0 || redoList.size() > 0;
    }

    /**
     * Switching mode resets both paths and snapshots the current bitmap, so strokes drawn in the
     * new mode refer to an image that already holds all earlier edits.
     */
    public void setErase(boolean erase) {
        isErase = erase;
        erasePath.reset();
        unErasePath.reset();
        addCurrentBitmapToCache();
    }

    /**
     * The snapshot is taken before the width changes and the paths reset, so later records draw
     * over the bitmap as it stands now.
     */
    public void setBrushSize(int brushSize) {
        addCurrentBitmapToCache();
        this.brushSize = brushSize;
        erasePath.reset();
        unErasePath.reset();

        erasePaint.setStrokeWidth(this.brushSize);
        unErasePaint.setStrokeWidth(this.brushSize);
    }

    public int getBrushSize() {
        return this.brushSize;
    }


    /**
     * Reloads the file image and drops all history, but the status callback is not notified.
     */
    public void reDraw() {
        doList.clear();
        redoList.clear();
        erasePath.reset();
        unErasePath.reset();
        resetBitmapAndCanvas();
        invalidate();
    }

    /**
     * initializePaint resets stroke widths to brushSize, and undo or redo may have set the paints
     * to a recorded width instead. Those widths are saved and put back around the rebuild.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float eraseWidth = erasePaint.getStrokeWidth();
        float unEraseWidth = unErasePaint.getStrokeWidth();
        initializePaint();
        erasePaint.setStrokeWidth(eraseWidth);
        unErasePaint.setStrokeWidth(unEraseWidth);
    }

    /**
     * DST_OUT clears the destination wherever the stroke lands, which turns erased areas
     * transparent in the working bitmap. Round joins and caps give strokes smooth ends.
     */
    public void initializePaint() {
        // 真正的擦除
        erasePaint = new Paint();
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeWidth(brushSize);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        unErasePaint = new Paint();
        unErasePaint.setAntiAlias(true);
        unErasePaint.setDither(true);
        unErasePaint.setStyle(Paint.Style.STROKE);
        unErasePaint.setStrokeJoin(Paint.Join.ROUND);
        unErasePaint.setStrokeCap(Paint.Cap.ROUND);
        unErasePaint.setStrokeWidth(brushSize);
        unErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(2);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setAntiAlias(true);


        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The frame spans the screen width minus a fixed 62 dp margin.
        this.eraseFrameSize = SysUtils.getScreenWidth() - SysUtils.dip2px(62);
    }

    public Bitmap getFinalBitmap() {
        return eraseWorkBitmap;
    }



    /**
     * Runs only while both frameLeft and frameTop are 0. For example, a 1080x1920 canvas with an
     * 894 px frame gives left 93, top 513, right 987 and bottom 1407.
     */
    private void tryToFixFrameCoor(int w, int h) {
        if(frameLeft == 0 && frameTop == 0) {
            frameLeft = (w - eraseFrameSize) / 2;
            frameTop = (h - eraseFrameSize) / 2;
            frameRight = frameLeft + eraseFrameSize;
            frameBottom = frameTop + eraseFrameSize;
        }
    }

    /**
     * bitmapCanvas must exist before the first draw, so setFilePath or resetSourceBitmap has to be
     * called first. Each frame redraws the whole current path into the working bitmap.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        tryToFixFrameCoor(canvas.getWidth(), canvas.getHeight());



        //绘制path
        //erase or unErase
        if (isErase) {
            bitmapCanvas.drawPath(erasePath, erasePaint);
        } else {
            // Restore strokes take the pixels of sourceBitmap that lie along unErasePath and draw
            // them over the working bitmap, which brings back the original where the finger
            // passed.
            Bitmap result = BitmapUtils.getCroppedBitmap(sourceBitmap, unErasePath, unErasePaint.getStrokeWidth());
            bitmapCanvas.drawBitmap(result, 0, 0, null);
        }
        canvas.drawBitmap(eraseWorkBitmap, 0, 0, null);

        if (drawDot) {
            // The outline's radius is half the brush size, so it matches the stroke width.
            canvas.drawCircle(touchX , touchY, brushSize / 2, dotPaint);
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int pointerCount = event.getPointerCount();


        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Each down starts a new subpath on the current path, which addPath does not reset.
            // One path therefore holds every stroke since the last mode change, brush change or
            // restore.
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                int startX = (int) event.getX();
                int startY = (int) event.getY();
                touchX = startX;
                touchY = startY;
                drawDot = true;

                endX = startX;
                endY = startY;

                if (isErase) {
                    erasePath.moveTo(startX, startY);
                } else {
                    unErasePath.moveTo(startX, startY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // With two fingers, the view pans only while zoomed in. It shifts the pivot by the
                // negative mean offset of both fingers from where they first touched.
                if (pointerCount > 1) {
                    drawDot = false;
                    //求缩放比率scale
                    float newDist1 = event.getX(0);
                    float newDist2 = event.getX(1);
                    float newDist3 = event.getY(0);
                    float newDist4 = event.getY(1);

                    double k_x1 = newDist1 - downX1;
                    double k_x2 = newDist2 - downX2;
                    double k_y1 = newDist3 - downY1;
                    double k_y2 = newDist4 - downY2;

                    float mScaleX = getScaleX();
                    if (mScaleX > SCALE_MIN) {
                        setSelfPivot(-(float) (k_x1 / 2 + k_x2 / 2), -(float) (k_y1 / 2 + k_y2 / 2));
                    }
                    // oldDist is updated on every move, so each move adds only the spacing change
                    // since the previous event. A 108 px spread on a 1080 px view adds 0.1 in
                    // total.
                    moveDist = spacing(event);
                    double distanceDelta = moveDist - oldDist;
                    oldDist = moveDist;
                    float txtscale = (float) (getScaleX() + distanceDelta / getWidth());
                    // A pinch may take the scale below SCALE_MIN during the gesture;
                    // revokeScaleAfterTouchEvent resets it to 1.0 when the finger lifts. Values
                    // above SCALE_MAX are capped at 5.
                    if (txtscale < SCALE_MIN) {
                        setScale(txtscale);
                    } else if (txtscale > SCALE_MAX) {
                        setScale(SCALE_MAX);
                    } else {
                        setScale(txtscale);
                    }
                } else if (!isMultiTouch) {

                    long offsetTime = System.currentTimeMillis() - downTime;
                    Log.d(TAG, "offsetTime " + offsetTime);
                    // Moves within 100 ms of the down event are ignored, so a quick tap adds no
                    // line segment.
                    if (offsetTime < 100) {
                        return true;
                    }

                    handleMagEvent(event);
                    int moveX = (int) event.getX();
                    int moveY = (int) event.getY();

                    touchX = moveX;
                    touchY = moveY;
                    drawDot = true;
                    int dx = Math.abs(moveX - endX);
                    int dy = Math.abs(moveY - endY);
                    Log.d(TAG, "Move and not multiTouch " + dx + " " + dy);
                    // endX/endY advance only when a point is added, so small moves accumulate until
                    // they pass the 3 px tolerance.
                    if (dx > TOUCH_TOLERANCE || dy > TOUCH_TOLERANCE) {
                        if (isErase) {
                            erasePath.lineTo(moveX, moveY);
                        } else {
                            unErasePath.lineTo(moveX, moveY);
                        }
                        endX = moveX;
                        endY = moveY;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:

                // Any scale below 1.0 left by a pinch is restored, and the magnifier is hidden
                // because this action is not a move.
                revokeScaleAfterTouchEvent();
                handleMagEvent(event);
                if (pointerCount > 1) {
                    drawDot = false;
                    downX1 = 0;
                    downY1 = 0;
                    downX2 = 0;
                    downY2 = 0;
                } else if (!isMultiTouch) {
                    // Only single-finger gestures become history records.
                    if (isErase) {
                        addPath(erasePath);
                    } else {
                        addPath(unErasePath);
                    }
                    drawDot = false;
                    invalidate();
                }

                isMultiTouch = false;
                break;
            // Multi-touch state is recorded only when exactly two pointers are down; a third
            // finger does not change the pinch baseline.
            case MotionEvent.ACTION_POINTER_DOWN: //多指触摸
                isMultiTouch = true;
                if (pointerCount == 2) {
                    downX1 = event.getX(0);
                    downX2 = event.getX(1);
                    downY1 = event.getY(0);
                    downY2 = event.getY(1);
                    oldDist = spacing(event);
                }
                break;
        }
        return true;
    }

    /**
     * Shows the magnifier at screen coordinates on move events and hides it for every other
     * action.
     */
    private void handleMagEvent(MotionEvent event) {
        if (statusCallback == null) {
            return;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int x = (int) event.getRawX(), y = (int) event.getRawY();
            statusCallback.shouldShowMag(x, y);
        } else {
            statusCallback.shouldHideMag();
        }
    }

    private void revokeScaleAfterTouchEvent() {
        float txtscale = getScaleX();
        if (txtscale < SCALE_MIN) {
            setScale(SCALE_MIN);
        }
    }

    /**
     * After each call, the last record is this stroke. On the first commit with no history, an
     * empty-path record is inserted first, so undo can go back to the starting image.
     */
    private void addPath(Path path) {
        if (doList.isEmpty() && redoList.isEmpty()) {
            Path pathCopy = new Path();
            ActionRecord record = new ActionRecord(isErase, pathCopy, getCurrentBmpKey(), brushSize);
            doList.add(record);
        }
        // Records waiting for redo are appended back in order before the new stroke, so none of
        // them is lost.
        if (!redoList.isEmpty()) {
            for (int i=0; i<redoList.size(); i++) {
                moveActionRecordBackToList(redoList.get(i));
            }
            redoList.clear();
        }
        Path pathCopy = new Path();
        pathCopy.set(path);

        ActionRecord record = new ActionRecord(isErase, pathCopy,
                getCurrentBmpKey(),
                brushSize);
        doList.add(record);
        ignoreLastDoList = true;

        if (statusCallback != null) {
            statusCallback.onUndoRedoListChanged(doList.size(), redoList.size());
        }
    }

    //撤销
    public void undo() {
        // Example: records [P, S1, S2] with the flag set. Undo drops S2, then restores and removes
        // S1, leaving [P]. The next undo restores P's empty path over its snapshot and empties the
        // list. Records do not move to redoList here.
        if (!doList.isEmpty()) {
            ActionRecord lastAction = doList.get(doList.size() - 1);
            if (ignoreLastDoList) {
                ignoreLastDoList = false;
                doList.remove(doList.size() - 1);
                undo();
                return;
            }

            isErase = lastAction.erase;
            if (statusCallback != null) {
                statusCallback.onRevokeModeChanged(isErase);
            }
            if (lastAction.erase) {
                erasePath = lastAction.path;
            } else {
                unErasePath = lastAction.path;
            }
            // Snapshots newer than the restored one are removed, so the next snapshot reuses the
            // following index.
            removeUnusedCachedBitmapIfCan(lastAction.referBmpKey);

            Bitmap lastBitmap = lruCache.get(lastAction.referBmpKey);
            erasePaint.setStrokeWidth(lastAction.brushSize);
            unErasePaint.setStrokeWidth(lastAction.brushSize);
            // The working bitmap becomes a mutable copy, so later strokes do not change the cached
            // snapshot.
            eraseWorkBitmap = lastBitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmapCanvas = new Canvas(eraseWorkBitmap);
            bitmapCanvas.drawBitmap(eraseWorkBitmap, 0, 0, null);
            invalidate();
            doList.remove(doList.size() - 1);
        }

        if (statusCallback != null) {
            statusCallback.onUndoRedoListChanged(doList.size(), redoList.size());
        }
    }

    /**
     * Example: with keys "0" to "4", restoring "2" removes "4" and then "3". The size becomes 3,
     * so the next snapshot is keyed "3".
     */
    private void removeUnusedCachedBitmapIfCan(String bitmapKey) {
        int index = Integer.parseInt(bitmapKey);
        int total = lruCache.size();
        if (index < total) {
            for (int i = total-1;i>index;i--) {
                lruCache.remove(String.valueOf(i));
            }
        }
    }

    private void moveRecordToRedo(ActionRecord record) {
        Log.d(TAG, "moveRecordToRedo " + record.erase);
        // Inserts at the front, so redo, which reads index 0, gets the most recently added record
        // first.
        redoList.add(0, record);
        Log.d(TAG, "\t redoList.size " + redoList.size());
    }

    private void moveActionRecordBackToList(ActionRecord record) {
        Log.d(TAG, "moveActionRecordBackToList " + record.erase);
        doList.add(record);
        Log.d(TAG, "\t doList.size " + doList.size());
    }

    //还原
    public void redo() {
        Log.d(TAG, "redo " + redoList.size());
        // Records with empty paths, such as the starting placeholder, go back to doList without
        // being drawn, and redo moves on to the next record.
        if (!redoList.isEmpty()) {
            ActionRecord lastAction = redoList.get(0);
            Log.d(TAG, "first: " + lastAction.erase + " " + lastAction.referBmpKey + " path is null? " + (lastAction.path == null || lastAction.path.isEmpty()));

            moveActionRecordBackToList(lastAction);
            if (lastAction.path == null || lastAction.path.isEmpty()) {
                redoList.remove(0);
                redo();
                return;
            }

            isErase = lastAction.erase;
            if (lastAction.erase) {
                erasePath = lastAction.path;
            } else {
                unErasePath = lastAction.path;
            }
            Bitmap lastBitmap = lruCache.get(lastAction.referBmpKey);
            erasePaint.setStrokeWidth(lastAction.brushSize);
            unErasePaint.setStrokeWidth(lastAction.brushSize);
            eraseWorkBitmap = lastBitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmapCanvas = new Canvas(eraseWorkBitmap);
            bitmapCanvas.drawBitmap(eraseWorkBitmap, 0, 0, null);
            invalidate();
            redoList.remove(0);
        }

        if (statusCallback != null) {
            statusCallback.onUndoRedoListChanged(doList.size(),redoList.size());
        }
    }

    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 10 dp at density 3
        // gives 30.5, which becomes 30.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    //设置双指触摸时控件中心
    private void setSelfPivot(float x, float y) {
        // Adds the offset to the current pivot and clamps the result into the view bounds. For
        // example, (540, 960) moved by (-600, 50) gives (-60, 1010), which becomes (0, 1010).
        float xx = getPivotX();
        float yy = getPivotY();
        xx = xx + x;
        yy = yy + y;

        if (xx < 0 && yy < 0) {
            xx = 0;
            yy = 0;
        } else if (xx > 0 && yy < 0) {
            if (xx > getWidth()) {
                xx = getWidth();
            }
            yy = 0;
        } else if (xx < 0 && yy > 0) {
            if (yy > getHeight()) {
                yy = getHeight();
            }
            xx = 0;
        } else {
            if (xx > getWidth()) {
                xx = getWidth();
            }
            if (yy > getHeight()) {
                yy = getHeight();
            }
        }

        setPivot(xx, yy);
    }

    //计算两个触摸点间距离
    private double spacing(MotionEvent event) {
        // Returns the straight-line distance between two fingers, for example 500 for (0,0) and
        // (300,400). It returns 0 unless exactly two pointers are down.
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }

    public void setPivot(float x, float y) {
        setPivotX(x);
        setPivotY(y);
    }

    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * 恢复初始缩放，并将中心点置于控件中心
     */
    public void setInitScale() {
        setScaleX(1.0f);
        setScaleY(1.0f);
        setPivot(getWidth() / 2, getHeight() / 2);
    }


}
