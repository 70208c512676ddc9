/*
 * Holds one text style as a Serializable bundle. Stroke width, outline colour, font resource id
 * and gravity are read by setparam in the stroke text views, while textmode, colorprocess and a
 * gradient drawable are kept alongside them.
 */
package com.altarel.base.widgets.photoeditor;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import java.io.Serializable;

public class Textclass implements Serializable {
    /**
     * Zero means no outline colour, and setparam then uses the colortest resource colour.
     */
    float strokewidth = 0;
    /**
     * Passed as a font resource id to ResourcesCompat.getFont in setparam. Until set, it is the
     * font the stroke text views start with.
     */
    int typeface = com.muheda.customtitleview.R.font.harmonyos_medium;

    /**
     * Returned by getFramecolor, and null until setFramecolor is called.
     */
    colorclass color;

    public float getStrokewidth() {
        return strokewidth;
    }

    public void setStrokewidth(float strokewidth) {
        this.strokewidth = strokewidth;
    }

    public colorclass getFramecolor() {
        return color;
    }

    public void setFramecolor(colorclass color) {
        this.color = color;
    }

    int textmode = 1;
    int colorprocess = 0;
    /**
     * Transient, so it is not serialized and reads back as null after deserialization.
     */
    transient GradientDrawable gradientDrawable = null;

    public int getTextmode() {
        return textmode;
    }

    public void setTextmode(int textmode) {
        this.textmode = textmode;
    }

    public int getColorprocess() {
        return colorprocess;
    }

    public void setColorprocess(int colorprocess) {
        this.colorprocess = colorprocess;
    }

    /**
     * Defaults to centred text; setparam applies it to the outline view only.
     */
    int gravity = Gravity.CENTER;

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public GradientDrawable getGradientDrawable() {
        return gradientDrawable;
    }

    public void setGradientDrawable(GradientDrawable gradientDrawable) {
        this.gradientDrawable = gradientDrawable;
    }

    public int getTypeface() {
        return typeface;
    }

    public void setTypeface(int typeface) {
        this.typeface = typeface;
    }


}
