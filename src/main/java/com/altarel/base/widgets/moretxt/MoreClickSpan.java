package com.altarel.base.widgets.moretxt;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Span for the clickable "more" suffix. Clicks are forwarded to the listener, and the text is
 * drawn white on a transparent background with no underline.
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
        super.updateDrawState(ds);
        ds.bgColor = ContextCompat.getColor(context, android.R.color.transparent);
        // White is fixed here, whatever color the owning view was given.
        ds.setColor(Color.WHITE);
        ds.setUnderlineText(false);
    }

    public interface OnMoreSpanClickListener {
        void onClick(View view);
    }
}
