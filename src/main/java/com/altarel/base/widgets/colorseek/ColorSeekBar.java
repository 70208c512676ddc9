package com.altarel.base.widgets.colorseek;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

/**
 * Gradient bar of colour seeds to pick a colour from by touch, along its longer side (top to
 * bottom when taller than wide). The seeds sit at the given positions (0 to 1) when those rise
 * strictly from the first to the last, otherwise evenly spread.
 */
public class ColorSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int[] colors = {Color.WHITE, Color.BLACK};
    private float[] positions;
    private OnColorChangeListener listener;

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorSeeds(int[] colors, float[] positions) {
        this.colors = colors;
        boolean rising = positions != null && positions.length == colors.length;
        for (int i = 1; rising && i < positions.length; i++) {
            rising = positions[i] > positions[i - 1];
        }
        this.positions = rising ? positions : null;
        updateShader();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    private boolean isVertical() {
        return getHeight() > getWidth();
    }

    private float seedPosition(int i) {
        return positions != null ? positions[i] : i / (float) (colors.length - 1);
    }

    private int colorAt(float fraction) {
        for (int i = 1; i < colors.length; i++) {
            float start = seedPosition(i - 1);
            float end = seedPosition(i);
            if (fraction <= end) {
                return ColorUtils.blendARGB(colors[i - 1], colors[i], Math.max(0, (fraction - start) / (end - start)));
            }
        }
        return colors[colors.length - 1];
    }

    private void updateShader() {
        bar.set(0, 0, getWidth(), getHeight());
        paint.setShader(new LinearGradient(0, 0, isVertical() ? 0 : getWidth(), isVertical() ? getHeight() : 0,
                colors, positions, Shader.TileMode.CLAMP));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateShader();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawRoundRect(bar, radius, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float length = isVertical() ? getHeight() : getWidth();
        float fraction = Math.max(0, Math.min(1, (isVertical() ? event.getY() : event.getX()) / length));
        if (listener != null) {
            listener.onColorChangeListener((int) (fraction * 1000), colorAt(fraction));
        }
        return true;
    }
}
