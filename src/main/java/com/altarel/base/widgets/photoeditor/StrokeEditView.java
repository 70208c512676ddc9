/*
 * Draws editable text with an outline by pairing this EditText with a second, unattached EditText
 * whose paint is switched to stroke style. The inner view copies this view's text before each
 * measure, and it gets the same layout params, measure specs and bounds. It is drawn on the canvas
 * before the normal fill text, so the fill sits on top of the outline. setparam restyles the
 * outline from a Textclass and schedules a redraw.
 */
package com.altarel.base.widgets.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;

import com.muheda.customtitleview.R;

public class StrokeEditView extends EditText {
    /**
     * Never added to a view hierarchy, so this class measures, lays out and draws it by hand.
     */
    private EditText borderText = null;
    private TextPaint strokePaint;
    private Context mcontext;

    public StrokeEditView(Context context) {
        super(context);
        mcontext = context;
        borderText = new EditText(context);
        init();
    }

    public StrokeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        borderText = new EditText(context, attrs);
        init();
    }

    public StrokeEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mcontext = context;
        borderText = new EditText(context, attrs, defStyle);
        init();
    }


    public void init() {
        strokePaint = borderText.getPaint();
        // The outline starts at width 0, and setparam replaces this with the Textclass width.
        strokePaint.setStrokeWidth(0);
        strokePaint.setStyle(Paint.Style.STROKE);

        Typeface typeface = ResourcesCompat.getFont(mcontext, R.font.harmonyos_medium);
        borderText.setTypeface(typeface);
        borderText.setTextColor(getResources().getColor(com.altarel.base.R.color.colortest));
        // Gravity is read only once, here; later changes to this view's gravity reach the outline
        // only through setparam.
        borderText.setGravity(getGravity());
    }

    public void setparam(Textclass textclass) {
        strokePaint.setStrokeWidth(textclass.getStrokewidth());
        // A positive width takes the outline colour from the Textclass colorclass, which must then
        // be non-null or a NullPointerException is thrown.
        if (textclass.getStrokewidth() > 0) {
            borderText.setTextColor(textclass.getFramecolor().getFramecolor());
        } else {
            borderText.setTextColor(getResources().getColor(com.altarel.base.R.color.colortest));
        }
        borderText.setGravity(textclass.getGravity());
        Typeface typeface = ResourcesCompat.getFont(mcontext, textclass.getTypeface());
        borderText.setTypeface(typeface);
        postInvalidate();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    public void borderText(String str) {
        borderText.setText(str);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Editable textStr = borderText.getText();
        // Copies this view's current text into the outline whenever the two differ, so typed
        // characters show up outlined at the next measure.
        if (textStr == null || !textStr.equals(getText())) {
            borderText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measuring with the same specs gives the outline the same size as the fill text.
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Outline first, so that super then paints the fill over it.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }
}
