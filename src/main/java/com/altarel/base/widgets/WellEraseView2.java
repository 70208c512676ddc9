/*
 * Lets the user erase parts of an image with a round brush and paint them back from the source
 * image, with undo and redo. The image is loaded from a file or a given bitmap and scaled to the
 * view width. A mutable copy is drawn centred in a square frame. Touch points are shifted into
 * that frame and build the current stroke path, which onDraw renders into the copy on every frame.
 * Snapshots of the copy are cached on load, mode change and brush-size change, and each finished
 * stroke is recorded with the key of the latest snapshot. Undo and redo rebuild a state by
 * redrawing a recorded path over its snapshot.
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

public class WellEraseView2 extends View {

    /**
     * Implemented by the host to follow history sizes, mode changes made by undo, and where a
     * magnifier should appear, given in raw screen coordinates.
     */
    public static interface OnEraseStatusChangedCallback {
        void onUndoRedoListChanged(int doList, int redoList);

        void onRevokeModeChanged(boolean isErase);

        void shouldShowMag(int x, int y);

        void shouldHideMag();
    }

    private OnEraseStatusChangedCallback statusCallback;


    public void setStatusCallback(OnEraseStatusChangedCallback onEraseStatusChangedCallback) {
        this.statusCallback = onEraseStatusChangedCallback;
    }

    private static final String TAG = WellEraseView2.class.getSimpleName();
    private Paint erasePaint;
    private Paint unErasePaint;
    private int brushSize = 26;
    private boolean drawDot = false;
    private Paint dotPaint;
    private float touchX;
    private float touchY;
    private boolean isErase = true;
    private int width;
    private int height;
    private int endX;
    private int endY;


    private String filePath;
    private Bitmap sourceBitmap;
    private Bitmap eraseWorkBitmap;
    private Canvas bitmapCanvas;
    private int frameLeft, frameRight, frameTop, frameBottom;
    private int eraseFrameSize;
    private Path erasePath = new Path();
    private Path unErasePath = new Path();
    /**
     * Holds copies of the work bitmap under keys "0", "1", and so on. Since sizeOf is not
     * overridden, each entry counts as 1, so size() is the entry count, the next key equals it and
     * the newest key is size() - 1. The limit is totalMemory / 8192 entries.
     */
    private LruCache<String, Bitmap> lruCache = new LruCache<>((int) (Runtime.getRuntime().totalMemory() / 1024L / 8L));

    // 用来记录用户的操作 然后 在撤销时根据记录回溯
    public static class ActionRecord {
        public int brushSize;
        public boolean erase;
        public Path path;
        /**
         * Cache key of the snapshot this record's path is redrawn onto.
         */
        public String referBmpKey;

        public ActionRecord(boolean erase, Path path, String referBmpKey, int brushSize) {
            this.erase = erase;
            this.path = path;
            this.referBmpKey = referBmpKey;
            this.brushSize = brushSize;
        }
    }

    /**
     * doList holds records in the order strokes finished, and undo takes from its end. redoList is
     * read from index 0 by redo, and its records go back to doList when a new stroke ends.
     */
    List<ActionRecord> doList = new ArrayList<>();
    List<ActionRecord> redoList = new ArrayList<>();

    public WellEraseView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializePaint();
    }

    public WellEraseView2(Context context) {
        this(context, null);
        initializePaint();
    }

    public WellEraseView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initializePaint();
    }


    /**
     * Starts over with the image at filePath: erase mode, empty history, fresh paths and a new
     * snapshot cache, then tells the callback both lists are empty.
     */
    public void setFilePath(String filePath) {
        isErase = true;
        this.filePath = filePath;
        this.redoList.clear();
        this.doList.clear();
        erasePath.reset();
        unErasePath.reset();
        resetBitmapAndCanvas();
        invalidate();
        if (statusCallback != null) {
            statusCallback.onUndoRedoListChanged(0, 0);
        }
    }


    /**
     * Makes croppedBitmap the new work image, clearing history and cache so the only snapshot, key
     * "0", is this image.
     */
    public void resetSourceBitmap(Bitmap croppedBitmap) {
        this.redoList.clear();
        this.doList.clear();
        erasePath.reset();
        unErasePath.reset();
        // getWidth() is 0 before layout, so the screen width is used then.
        int screenWidth = getWidth();
        if (screenWidth == 0) {
            screenWidth = SysUtils.getScreenWidth();
        }
        Bitmap scaleBitmap = BitmapUtils.resizeBitmap(croppedBitmap, screenWidth, screenWidth);

        // sourceBitmap is replaced only when none is loaded yet, so restore strokes keep taking
        // pixels from an image loaded earlier.
        if (sourceBitmap == null) {
            sourceBitmap = scaleBitmap;
        }
        width = scaleBitmap.getWidth();
        height = scaleBitmap.getHeight();
        // The work bitmap is a mutable ARGB_8888 copy, so strokes can clear pixels to transparency
        // without touching the scaled image.
        eraseWorkBitmap = scaleBitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmapCanvas = new Canvas(eraseWorkBitmap);

        lruCache.evictAll();
        addCurrentBitmapToCache();

        invalidate();

        if (statusCallback != null) {
            statusCallback.onUndoRedoListChanged(0, 0);
        }

    }

    public String getFilePath() {
        return filePath;
    }


    private void resetBitmapAndCanvas() {
        // Decodes filePath and scales it with the view (or screen) width as both limits. It builds
        // the work bitmap and its canvas, empties the cache and stores the result as snapshot "0".
        sourceBitmap = BitmapFactory.decodeFile(filePath);

        int screenWidth = getWidth();
        if (screenWidth == 0) {
            screenWidth = SysUtils.getScreenWidth();
        }
        sourceBitmap = BitmapUtils.resizeBitmap(sourceBitmap, screenWidth, screenWidth);
        width = sourceBitmap.getWidth();
        height = sourceBitmap.getHeight();
        eraseWorkBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmapCanvas = new Canvas(eraseWorkBitmap);

        lruCache.evictAll();

        addCurrentBitmapToCache();
    }

    /**
     * The key is the cache size before insertion: with keys 0 to 2 present, the new snapshot gets
     * "3". A copy is stored so later strokes on the work bitmap do not alter it.
     */
    private void addCurrentBitmapToCache() {
        String key = String.valueOf(lruCache.size());
        lruCache.put(key, eraseWorkBitmap.copy(Bitmap.Config.ARGB_8888, true));
        Log.d(TAG, "addCurrentBitmapToCache key " + key);
    }

    private String getCurrentBmpKey() {
        return String.valueOf(lruCache.size() - 1);
    }


    /**
     * Empties history and temporary paths only; the work bitmap and cached snapshots stay as they
     * are.
     */
    public void clear() {
        this.doList.clear();
        this.redoList.clear();
        erasePath.reset();
        unErasePath.reset();
    }

    /**
     * True when either history list holds a record.
     */
    public boolean isReset() {
        return this.doList.size() > 0 || this.redoList.size() > 0;
    }

    /**
     * The snapshot taken below, after the paths are reset, is the base that strokes in the new
     * mode are recorded against.
     */
    public void setErase(boolean isErase) {
        this.isErase = isErase;
        //状态变化的时候 应该重置path - 这个path是临时的path
        erasePath.reset();
        unErasePath.reset();

        //当画笔模式和画笔大小变更时 此时的bitmap都应该被缓存一次
        addCurrentBitmapToCache();
    }

    /**
     * The bitmap is cached before the new width takes effect; records made afterwards point at
     * this snapshot and carry the new width.
     */
    public void setBrushSize(int brushSize) {
        //当画笔模式和画笔大小变更时 此时的bitmap都应该被缓存一次
        addCurrentBitmapToCache();

        this.brushSize = brushSize;

        //状态变化的时候 应该重置path - 这个path是临时的path
        erasePath.reset();
        unErasePath.reset();


        erasePaint.setStrokeWidth(brushSize);
        unErasePaint.setStrokeWidth(brushSize);

    }


    public int getBrushSize() {
        return brushSize;
    }

    /**
     * Discards all edits by reloading the image from filePath, so a path must have been set
     * beforehand.
     */
    public void reDraw() {
        this.doList.clear();
        this.redoList.clear();
        erasePath.reset();
        unErasePath.reset();

        resetBitmapAndCanvas();
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Paints are rebuilt on every measure; their stroke widths are kept.
        float eraseWidth = erasePaint.getStrokeWidth();
        float unEraseWidth = unErasePaint.getStrokeWidth();
        // undo and redo set stroke widths from a record without changing brushSize. Because
        // initializePaint resets the widths to brushSize, the current widths are read first and
        // put back after.
        initializePaint();
        erasePaint.setStrokeWidth(eraseWidth);
        unErasePaint.setStrokeWidth(unEraseWidth);
    }

    /**
     * The erase paint uses DST_OUT, so a stroke clears the pixels it covers, and round caps and
     * joins make the brush a circle of diameter brushSize. The dot paint outlines the brush under
     * the finger. eraseFrameSize is the side of the square frame the image is centred in.
     */
    public void initializePaint() {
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
        // The stroke width of unErasePaint is what onDraw passes to BitmapUtils.getCroppedBitmap
        // as the restore brush width.
        unErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(2);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setAntiAlias(true);


        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        eraseFrameSize = SysUtils.getScreenWidth() - SysUtils.dip2px(62);
    }


    /**
     * Returns the work bitmap itself, which later strokes keep drawing into.
     */
    public Bitmap getFinalBitmap() {
        return eraseWorkBitmap;
    }


    /**
     * Computes the frame once, while frameLeft and frameTop are both 0, centring a square of
     * eraseFrameSize in the canvas. For example, a 1080 x 1600 canvas with eraseFrameSize 900
     * gives left 90, top 350, right 990 and bottom 1250.
     */
    private void tryToFixFrameCoor(int width, int height) {
        if (frameLeft == 0 && frameTop == 0) {
            frameLeft = (width - eraseFrameSize) / 2;
            frameTop = (height - eraseFrameSize) / 2;
            frameRight = frameLeft + eraseFrameSize;
            frameBottom = frameTop + eraseFrameSize;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        tryToFixFrameCoor(canvas.getWidth(), canvas.getHeight());
        // The whole current path is drawn into the work bitmap on each frame, so a stroke shows as
        // it grows. In restore mode, the pixels that BitmapUtils.getCroppedBitmap takes from
        // sourceBitmap along the path are drawn over it instead.
        if (isErase) {
            bitmapCanvas.drawPath(erasePath, erasePaint);
        } else {
            Bitmap temp = BitmapUtils.getCroppedBitmap(sourceBitmap, unErasePath, unErasePaint.getStrokeWidth());
            bitmapCanvas.drawBitmap(temp, 0, 0, null);
        }

        // This uses the same offset as frameLeft/frameTop, so a touch point minus the frame origin
        // lands on the matching bitmap pixel.
        canvas.drawBitmap(eraseWorkBitmap, (canvas.getWidth() - eraseFrameSize) / 2, (canvas.getHeight() - eraseFrameSize) / 2, null);

        if (drawDot) {
            // The radius is half the brush size with integer division (26 gives 13), at view
            // coordinates so the dot sits under the finger.
            canvas.drawCircle(touchX, touchY, brushSize / 2, dotPaint);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleMagEvent(event);

        int action = event.getAction();
        int originX = (int) event.getX();
        int originY = (int) event.getY();

        // touchX/touchY keep view coordinates for the dot; the path gets frame-relative
        // coordinates below.
        touchX = originX;
        touchY = originY;


        originX = originX - frameLeft;
        originY = originY - frameTop;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                drawDot = true;
                this.endX = originX;
                this.endY = originY;
                // moveTo starts a new contour in the same path, which still holds earlier strokes
                // made since the last reset.
                if (isErase) {
                    erasePath.moveTo(originX, originY);
                } else {
                    unErasePath.moveTo(originX, originY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                drawDot = true;
                int dX = Math.abs(originX - endX);
                int dY = Math.abs(originY - endY);
                // Moves of 3 px or less on both axes add no segment. endX/endY are updated only
                // when a segment is added, so small moves accumulate until they exceed 3 px.
                if (dX > 3 || dY > 3) {
                    if (isErase) {
                        erasePath.lineTo(originX, originY);
                    } else {
                        unErasePath.lineTo(originX, originY);
                    }
                    endX = originX;
                    endY = originY;
                }

                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Recording on cancel as well as on up means an interrupted stroke still enters
                // history.
                if (isErase) {
                    addPath(erasePath);
                } else {
                    addPath(unErasePath);
                }
                drawDot = false;
                invalidate();
                break;
        }

        // Returning true claims the gesture, so the view keeps receiving its move and up events.
        return true;
    }

    /**
     * Any event other than up or cancel asks the callback to show the magnifier at the raw screen
     * position; up and cancel hide it.
     */
    private void handleMagEvent(MotionEvent event) {
        if (statusCallback != null) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                statusCallback.shouldHideMag();
            } else {
                statusCallback.shouldShowMag((int) event.getRawX(), (int) event.getRawY());
            }
        }
    }

    /**
     * Set after each recorded stroke. The newest record matches what the work bitmap already
     * shows, so the next undo drops it and goes one step further.
     */
    private boolean ignoreLastDoList = false;

    /**
     * Records a finished stroke. In an empty history, the first record is an empty path keyed to
     * the current snapshot, so undoing back to it redraws nothing over that snapshot. Pending redo
     * records return to doList in order before the new record is appended.
     */
    private void addPath(Path path) {
        //如果当前一个repeal任务都没有执行过 就先
        if (doList.isEmpty() && redoList.isEmpty()) {
            Path path3 = new Path();
            ActionRecord action = new ActionRecord(isErase, path3, getCurrentBmpKey(), brushSize);
            doList.add(action);
        }


        // 若有变动时不允许redo操作
        if (!redoList.isEmpty()) {
            for (int i = 0; i < redoList.size(); i++) {
                moveActionRecordBackToList(redoList.get(i));
            }
            redoList.clear();
        }

        // A copy is stored because the live path keeps growing with later strokes until a reset.
        // The recorded path therefore holds every stroke since the last snapshot, which is what
        // redrawing it over that snapshot needs.
        Path path3 = new Path();
        path3.set(path);
        ActionRecord action = new ActionRecord(isErase, path3, getCurrentBmpKey(), brushSize);
        doList.add(action);

        ignoreLastDoList = true;

        if (statusCallback != null) {
            statusCallback.onUndoRedoListChanged(this.doList.size(), redoList.size());
        }
    }


    /**
     * Copies the top record's snapshot back into the work bitmap and makes its path current, so
     * onDraw redraws it, then removes the record. Trace: right after stroke B, doList is [empty,
     * A, B]. The flag drops B, A's path is redrawn over its snapshot and A is removed, leaving
     * [empty].
     */
    public void undo() {
        if (!doList.isEmpty()) {
            ActionRecord action = doList.get(doList.size() - 1);
            if (ignoreLastDoList) {
                ignoreLastDoList = false;
                doList.remove(doList.size() - 1);
                undo();
                return;
            }

            isErase = action.erase;
            if (statusCallback != null) {
                statusCallback.onRevokeModeChanged(isErase);
            }

            if (action.erase) {
                erasePath = action.path;
            } else {
                unErasePath = action.path;
            }

            // Snapshots newer than the one being restored are dropped, so the next cached key
            // follows it.
            removeUnusedCachedBitmapIfCan(action.referBmpKey);

            Bitmap bitmap = lruCache.get(action.referBmpKey);
            erasePaint.setStrokeWidth(action.brushSize);
            unErasePaint.setStrokeWidth(action.brushSize);
            // The new work bitmap is a copy, so the cached snapshot stays unchanged for later undo
            // or redo.
            eraseWorkBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmapCanvas = new Canvas(eraseWorkBitmap);
            bitmapCanvas.drawBitmap(eraseWorkBitmap, 0, 0, null);
            invalidate();

            doList.remove(doList.size() - 1);
        }

        if (statusCallback != null) {
            statusCallback.onUndoRedoListChanged(this.doList.size(), redoList.size());
        }
    }

    /**
     * 把一个用户所造成的图片变化给移除掉
     */
    private void removeUnusedCachedBitmapIfCan(String referBmpKey) {
        // parseInt relies on the numeric keys made by addCurrentBitmapToCache. With keys 0 to 3
        // cached and referBmpKey "1", keys "3" and then "2" are removed.
        int index = Integer.parseInt(referBmpKey);
        if (index < lruCache.size()) {
            // 从最后 把referBmpKey之后的缓存都删了
            for (int i = lruCache.size() - 1; i > index; i--) {
                lruCache.remove(String.valueOf(i));
            }
        }
    }

    private void moveRecordToRedo(ActionRecord action) {
        Log.d(TAG, "moveRecordToRedo " + action.erase);
        // Inserts at index 0, the end that redo reads first.
        redoList.add(0, action);
        Log.d(TAG, "\t redoList.size " + redoList.size());
    }

    private void moveActionRecordBackToList(ActionRecord action) {
        Log.d(TAG, "moveActionRecordBackToList " + action.erase);
        doList.add(action);
        Log.d(TAG, "\t doList.size " + doList.size());
    }

    /**
     * Takes the first redo record and appends it to doList, skipping to the next record when its
     * path is empty. Otherwise it restores the record's snapshot, path and width the same way undo
     * does.
     */
    public void redo() {
        String tag = TAG;
        Log.d(tag, "redo " + redoList.size());

        if (!redoList.isEmpty()) {
            ActionRecord action = redoList.get(0);
            Log.d(tag, "first: " + action.erase + " " + action.referBmpKey + " path is null? " + (action.path == null || action.path.isEmpty()));
            moveActionRecordBackToList(action);

            if (action.path == null || action.path.isEmpty()) {
                redoList.remove(0);
                redo();
                return;
            }

            isErase = action.erase;
            if (action.erase) {
                erasePath = action.path;
            } else {
                unErasePath = action.path;
            }
            Bitmap bitmap = lruCache.get(action.referBmpKey);
            erasePaint.setStrokeWidth(action.brushSize);
            unErasePaint.setStrokeWidth(action.brushSize);
            eraseWorkBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmapCanvas = new Canvas(eraseWorkBitmap);
            bitmapCanvas.drawBitmap(eraseWorkBitmap, 0, 0, null);
            invalidate();
            redoList.remove(0);
        }

        if (statusCallback != null) {
            statusCallback.onUndoRedoListChanged(doList.size(), redoList.size());
        }
    }

    /**
     * Converts dp to pixels with the display density, and the added 0.5 rounds to the nearest
     * pixel: 62 dp at density 3.0 gives 186.5, which the cast cuts to 186.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
