package com.altarel.base.widgets.gifview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Plays a GIF file in a loop, fitted and centred, at a speed factor (1 normal, 2 double), and
 * hands dragging and removal to a GifMultiTouchListener like StaticStickerView.
 */
public class GifView extends View implements GifMultiTouchListener.OnRemoveListener {
    private String path;
    private Movie movie;
    private float speed = 1f;
    private long lastFrameTime;
    private float playedTime;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("deprecation")
    public void setGifPath(String path, ImageView deleteView, boolean isRemove) {
        this.path = path;
        movie = Movie.decodeFile(path);
        playedTime = 0;
        lastFrameTime = 0;
        GifMultiTouchListener gifMultiTouchListener = new GifMultiTouchListener(deleteView, this, isRemove, true);
        gifMultiTouchListener.setOnRemoveListener(this);
        setOnTouchListener(gifMultiTouchListener);
        invalidate();
    }

    public String getPath() {
        return path;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (lastFrameTime != 0) {
            playedTime += (now - lastFrameTime) * speed;
        }
        lastFrameTime = now;
        int duration = movie.duration();
        movie.setTime(duration > 0 ? (int) (playedTime % duration) : 0);
        float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (duration > 0) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onRemoveViewListener(View removeView) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(removeView);
        }
    }
}
