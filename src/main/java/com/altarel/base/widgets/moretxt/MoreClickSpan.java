package com.altarel.base.widgets.moretxt;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Span for the clickable "more" suffix. Clicks are forwarded to the listener, and the text keeps
 * the color already applied to it, on a transparent background with no underline.
 */
public class MoreClickSpan extends ClickableSpan {
    private Context context;
    private OnMoreSpanClickListener listener;

    public MoreClickSpan(Context context, OnMoreSpanClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // A null listener turns the click into a no-op.
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        int color = ds.getColor();
        super.updateDrawState(ds);
        ds.bgColor = ContextCompat.getColor(context, android.R.color.transparent);
        // Keep the color the owning view applied before this span.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    public interface OnMoreSpanClickListener {
        void onClick(View view);
    }
}
