/*
 * Draws an outline behind the edit text using a private TextView that is never added to the view
 * tree, styled with a white stroke-only paint. setLayoutParams, onMeasure and onLayout copy this
 * view's params, text, measure specs and bounds onto it. onDraw paints it under the normal text
 * once showBorder has made it visible.
 */
package com.altarel.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.altarel.base.utils.SysUtils;

public class StrokenEdit extends AppCompatEditText {
    private boolean showBorder = false;
    private TextView outlineTextView = null;
    private float mStroke = SysUtils.dip2px(4);
    private int mStrokeColor = Color.WHITE;


    public StrokenEdit(Context context, float mStroke) {
        super(context);
        outlineTextView = new TextView(context);
        this.mStroke = mStroke;
        init();
    }

    public StrokenEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing the same attributes gives the outline the same text size and typeface from XML,
        // so its strokes follow the edit text's glyphs.
        outlineTextView = new TextView(context, attrs);
        init();
    }

    public StrokenEdit(Context context, AttributeSet attrs, int defStyle, float mStroke) {
        super(context, attrs, defStyle);
        outlineTextView = new TextView(context, attrs, defStyle);
        this.mStroke = mStroke;
        init();
    }


    public void init() {
        TextPaint paint = outlineTextView.getPaint();
        paint.setStrokeWidth(mStroke);
        paint.setStyle(Paint.Style.STROKE);
        outlineTextView.setTextColor(mStrokeColor);
        // Gravity is copied only here, at construction.
        outlineTextView.setGravity(getGravity());
        outlineTextView.setVisibility(GONE);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence outlineText = outlineTextView.getText();
        // Text is synced during measurement; the outline copies it only when it differs, then
        // redraws.
        if (outlineText == null || !outlineText.equals(getText())) {
            outlineTextView.setText(getText());
            postInvalidate();
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {

            if (outlineTextView.getVisibility() == VISIBLE) {

                // Drawn first so the edit text's own glyphs land on top of the stroke.
                outlineTextView.draw(canvas);
            }
            super.onDraw(canvas);

    }
    public  void showBorder(boolean show){
        showBorder = show;
        // Hidden outlines are skipped in onDraw, so visibility alone switches the border on or
        // off.
        outlineTextView.setVisibility(showBorder?VISIBLE:GONE);
        invalidate();

    }

    public boolean isShowBorder() {
        return showBorder;
    }


}
