package com.altarel.base.widgets.photoeditor;

import java.io.Serializable;

/**
 * Frame (outline) colour of a stroke text, kept in Textclass.
 */
public class colorclass implements Serializable {
    private int framecolor;

    public int getFramecolor() {
        return framecolor;
    }

    public void setFramecolor(int framecolor) {
        this.framecolor = framecolor;
    }
}
