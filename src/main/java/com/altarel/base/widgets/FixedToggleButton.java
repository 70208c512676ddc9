package com.altarel.base.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.altarel.base.R;

/**
 * On/off switch drawn as a rounded track with a round spot. A tap toggles it and reports the new
 * state, unless setCustomOnClickListener took the tap over. toggleOn/toggleOff move it and report
 * to OnToggleChanged; setToggleOn/setToggleOff only show the state.
 */
public class FixedToggleButton extends View {
    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int onColor;
    private final int offColor;
    private final int spotColor;
    private boolean toggleOn;
    private float spotPosition;
    private ValueAnimator animator;
    private OnToggleChanged listener;
    private View.OnClickListener customOnClickListener;

    public FixedToggleButton(Context context) {
        this(context, null);
    }

    public FixedToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedToggleButton);
        onColor = a.getColor(R.styleable.FixedToggleButton_toggleOnColor, 0xFF3478F6);
        offColor = a.getColor(R.styleable.FixedToggleButton_toggleOffColor, 0xFFDADBDA);
        spotColor = a.getColor(R.styleable.FixedToggleButton_toggleSpotColor, Color.WHITE);
        a.recycle();
        setOnClickListener(v -> {
            if (customOnClickListener != null) {
                customOnClickListener.onClick(v);
            } else if (toggleOn) {
                toggleOff();
            } else {
                toggleOn();
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public void setCustomOnClickListener(View.OnClickListener listener) {
        customOnClickListener = listener;
    }

    public void toggleOn() {
        setToggle(true, true);
    }

    public void toggleOff() {
        setToggle(false, true);
    }

    public void setToggleOn() {
        setToggle(true, false);
    }

    public void setToggleOff() {
        setToggle(false, false);
    }

    private void setToggle(boolean on, boolean notify) {
        toggleOn = on;
        if (animator != null) {
            animator.cancel();
        }
        if (notify) {
            animator = ValueAnimator.ofFloat(spotPosition, on ? 1 : 0).setDuration(200);
            animator.addUpdateListener(a -> {
                spotPosition = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
            if (listener != null) {
                listener.onToggle(on);
            }
        } else {
            spotPosition = on ? 1 : 0;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(ColorUtils.blendARGB(offColor, onColor, spotPosition));
        canvas.drawRoundRect(track, radius, radius, paint);
        float spotRadius = radius * 0.85f;
        float cx = radius + (getWidth() - 2 * radius) * spotPosition;
        paint.setColor(spotColor);
        canvas.drawCircle(cx, radius, spotRadius, paint);
    }
}
