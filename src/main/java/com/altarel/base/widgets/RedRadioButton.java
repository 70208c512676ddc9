/*
 * Draws a badge over the radio button's top-right corner after the normal button is drawn: either
 * a plain red dot or a rounded rectangle holding number text. The dot wins when both are set. One
 * shared Paint draws both, so onDraw resets its color and shader before each use. setNumberDot and
 * setRedCirclePoint only store state and invalidate.
 */
package com.altarel.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.altarel.base.utils.SysUtils;

public class RedRadioButton extends AppCompatRadioButton {
    /**
     * 小圆点绘制半径
     */
    private final int circleDotRadius = SysUtils.dip2px(4);
    //数字背景水平内边距
    private final int rectFPaddingX = SysUtils.dip2px(4);
    //数字背景垂直内边距
    private final int rectFPaddingY = SysUtils.dip2px(3);
    private final int rectFRadius = SysUtils.dip2px(36);
    /**
     * 小圆点绘制颜色
     */
    private final int PAINT_COLOR_DEFAULT = Color.parseColor("#F93E57");
    //数字背景
    private LinearGradient shader;
    /**
     * 提示文字布局容器
     */
    private RectF mRect;
    /**
     * 绘制画笔
     */
    private Paint mPaint;
    /**
     * 小圆点中心点
     */
    private float pivotX, pivotY;

    /**
     * 数字小红点
     */
    private String numberText;
    private final int TXT_COLOR = Color.parseColor("#000000");

    /**
     * 是否显示小圆点
     */
    private boolean isShowRedDot;
    //数字文字大小
    private final float mTextSizeMax = SysUtils.dip2px(12);// 最大文字
    private final float mTextSizeMin = SysUtils.dip2px(8);// 最小文字


    public RedRadioButton(Context context) {
        super(context);
        init();
    }

    public RedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(2f);
        mPaint.setAntiAlias(true);
        mPaint.setColor(PAINT_COLOR_DEFAULT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (isShowRedDot) {
            //画圆
            mPaint.setColor(PAINT_COLOR_DEFAULT);
            // The centre sits one radius in from the right and top edges, so the dot touches both:
            // with a 4 dp radius the circle fills the top-right 8 dp square.
            canvas.drawCircle(getWidth() - circleDotRadius, circleDotRadius, circleDotRadius, mPaint);
        } else {
            if (!TextUtils.isEmpty(numberText)) {
                // Shifts by the horizontal scroll so the badge stays at the view's right edge
                // instead of moving with scrolled content.
                canvas.translate(getScrollX(), 0);
                float textSize;
                float textWidth;
                // With a 12 dp max and an 8 dp min, one character keeps 12 dp (12 < 8 is false),
                // while two or more drop to 8 dp (12 < 16).
                if (mTextSizeMax < mTextSizeMin * numberText.length()) {//字数太长了根据自减小字体
                    textSize = mTextSizeMin;
                } else {
                    textSize = mTextSizeMax;
                }
                mPaint.setTextSize(textSize);
                textWidth = mPaint.measureText(numberText);
                Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
                // top is negative and bottom positive, so this takes the absolute value of their
                // sum; it sets the badge height before padding.
                float dy = Math.abs(fontMetrics.top + fontMetrics.bottom);

                // The rect is created once. top stays 0; left, right and bottom are recomputed
                // each draw.
                if (null == mRect) {
                    mRect = new RectF(0, 0, getWidth(), 0);
                }
                mRect.right = getWidth();
                mRect.left = getWidth() - textWidth - rectFPaddingX * 2;
                mRect.bottom = dy + rectFPaddingY * 2;
                if (shader == null) {
                    // Created only once, so the gradient keeps the coordinates of the first badge
                    // drawn, running from its bottom-left to its top-right.
                    shader = new LinearGradient(mRect.left, mRect.bottom, mRect.right, mRect.top, new int[]{Color.parseColor("#7BF1ED"), Color.parseColor("#FF6FFF"), Color.parseColor("#FFF427"),}, null, Shader.TileMode.CLAMP);
                }
                mPaint.setShader(shader);
                canvas.drawRoundRect(mRect, rectFRadius, rectFRadius, mPaint);

                mPaint.setColor(TXT_COLOR);
                // Centres the text vertically inside the rect using the font metrics rather than
                // the text size.
                float baseLineY = (mRect.bottom + mRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setTypeface(Typeface.DEFAULT_BOLD);
                // Cleared so the text uses the solid TXT_COLOR; a shader left on the paint would
                // also colour the next dot.
                mPaint.setShader(null);
                // With CENTER alignment this x is the middle of the badge: the right edge, minus
                // the padding, minus half the text width.
                canvas.drawText(numberText, getWidth() - textWidth / 2 - rectFPaddingX, baseLineY, mPaint);
            }
        }

    }

    public void setNumberDot(String numberText) {
        this.numberText = numberText;
        this.invalidate();
    }

    /**
     * 设置小红点是否展示
     *
     * @param isShow
     */
    public void setRedCirclePoint(boolean isShow) {
        isShowRedDot = isShow;
        this.invalidate();
    }
}
