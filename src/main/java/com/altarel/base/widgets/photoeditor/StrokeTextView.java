/*
 * Draws read-only text with an outline the same way as the editable variant. An unattached
 * TextView with a stroke-style paint mirrors this view's text, layout params, measure specs and
 * bounds, and is painted under the normal text. Unlike that variant, the outline starts white with
 * a stroke width from SysUtils.dip2px(4.0F). It can be switched off through setBordered, which
 * hides the inner view so that onDraw skips it. getBorderText hands the inner view to callers for
 * direct styling.
 */
package com.altarel.base.widgets.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.muheda.customtitleview.R;
import com.altarel.base.utils.SysUtils;

public class StrokeTextView extends TextView {
    /**
     * Starts false while borderText starts visible, so the outline is drawn until
     * setBordered(false) is called; isBordered reports only this flag.
     */
    private boolean bordered = false;
    private TextView borderText = null;
    private TextPaint strokePaint;
    private Context mcontext;

    public StrokeTextView(Context context) {
        super(context);
        mcontext = context;
        borderText = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        borderText = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mcontext = context;
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    public boolean isBordered() {
        return bordered;
    }

    /**
     * Stores the flag and sets borderText's visibility, which onDraw follows.
     */
    public void setBordered(boolean bordered) {
        this.bordered = bordered;
        borderText.setVisibility(bordered ? VISIBLE : GONE);
    }

    public void init() {
        // getPaint returns the inner view's own paint, so setting stroke style here changes how
        // borderText draws its glyphs.
        strokePaint = borderText.getPaint();
        strokePaint.setStrokeWidth(SysUtils.dip2px(4.0F));
        strokePaint.setStyle(Paint.Style.STROKE);

        Typeface typeface = ResourcesCompat.getFont(mcontext, R.font.harmonyos_medium);
        borderText.setTypeface(typeface);
        borderText.setTextColor(Color.WHITE);
        borderText.setGravity(getGravity());
    }

    public void setparam(Textclass textclass) {
        strokePaint.setStrokeWidth(textclass.getStrokewidth());
        // A zero or negative width falls back to the colortest resource colour instead of the
        // Textclass colour.
        if (textclass.getStrokewidth() > 0) {
            borderText.setTextColor(textclass.getFramecolor().getFramecolor());
        } else {
            borderText.setTextColor(getResources().getColor(com.altarel.base.R.color.colortest));
        }
        borderText.setGravity(textclass.getGravity());
        Typeface typeface = ResourcesCompat.getFont(mcontext, textclass.getTypeface());
        borderText.setTypeface(typeface);
        // postInvalidate may be called from any thread, and the new outline shows on the next
        // draw.
        postInvalidate();
    }

    public TextView getBorderText() {
        return borderText;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Both views get the same params object, so they request the same size.
        borderText.setLayoutParams(params);
    }

    /**
     * Text set here is replaced at the next measure if it differs from this view's text.
     */
    public void borderText(String str) {
        borderText.setText(str);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence textStr = borderText.getText();
        if (textStr == null || !textStr.equals(getText())) {
            borderText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Giving the outline the same bounds keeps its text wrapped at the same width as the fill
        // text.
        borderText.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Outline first, unless turned off, then the normal text drawn over it. draw itself
        // ignores visibility.
        if (borderText.getVisibility() == VISIBLE) {
            borderText.draw(canvas);
        }
        super.onDraw(canvas);
    }
}
