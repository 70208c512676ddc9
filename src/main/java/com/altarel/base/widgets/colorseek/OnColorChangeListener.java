package com.altarel.base.widgets.colorseek;

/**
 * colorBarPosition runs from 0 at the start of the bar to 1000 at its end.
 */
public interface OnColorChangeListener {
    void onColorChangeListener(int colorBarPosition, int color);
}
