/*
 * Holds the state of one text edit: text, ARGB color, alignment, style, font resource, size and a
 * holder view tag. Alignment and style are each an int in 1..3. The static helpers cycle a value
 * to the next one and wrap back to 1.
 */
package com.altarel.base.pojo;

import java.io.Serializable;

public class TextEditStatus implements Serializable {
    public static final int STYLE_NORMAL = 1;
    public static final int STYLE_BACKEND = 2;
    public static final int STYLE_STROKEN = 3;

    public static final int ALIGNMENT_CENTER = 1;
    public static final int ALIGNMENT_LEFT = 2;
    public static final int ALIGNMENT_RIGHT = 3;

    public String holderViewTag = "";
    public String text = "";
    /**
     * 0xffffffff is opaque white as an ARGB int.
     */
    public int textColor = 0xffffffff;
    public int alignment = ALIGNMENT_CENTER;
    public int style = STYLE_NORMAL;
    public int fontResId = -1;
    public float textSize;

    public TextEditStatus() {
    }

    public TextEditStatus(String text, int textColor, int alignment, int style, int fontResId, float textSize, String holderViewTag) {
        this.text = text;
        this.textColor = textColor;
        this.alignment = alignment;
        this.style = style;
        this.fontResId = fontResId;
        this.textSize = textSize;
        this.holderViewTag = holderViewTag;
    }

    /**
     * Cycles 1 to 2 to 3 and back to 1. For example, 3 gives 4, which is above ALIGNMENT_RIGHT, so
     * the result is ALIGNMENT_CENTER (1). Input 0 gives 1, and any value of 3 or more gives 1.
     */
    public static int getNextAlignmentStatus(int currentAlignment) {
        return currentAlignment + 1 <= ALIGNMENT_RIGHT ? currentAlignment + 1 : ALIGNMENT_CENTER;
    }

    /**
     * Works the same way over the style values 1..3 (NORMAL, BACKEND, STROKEN), even though the
     * parameter is named currentAlignment.
     */
    public static int getNextStyleStatus(int currentAlignment) {
        return currentAlignment + 1 <= STYLE_STROKEN ? currentAlignment + 1 : STYLE_NORMAL;
    }
}
