package com.altarel.base.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Paints text and backgrounds with the app's gradient (cyan, pink, yellow) unless colors are given.
 */
public class ViewUtil {

    private static final int[] APP_GRADIENT = {Color.parseColor("#7BF1ED"), Color.parseColor("#FF6FFF"), Color.parseColor("#FFF427")};

    public static void setTextColorGradient(TextView textView, int[] colors, float[] positions) {
        if (textView == null) return;
        float width = textView.getPaint().measureText(textView.getText().toString());
        textView.getPaint().setShader(new LinearGradient(0, 0, Math.max(width, 1), 0,
                colors != null ? colors : APP_GRADIENT, positions, Shader.TileMode.CLAMP));
        textView.invalidate();
    }

    public static void setViewGradientBg(View view, int[] colors, float radius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors != null ? colors : APP_GRADIENT);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
