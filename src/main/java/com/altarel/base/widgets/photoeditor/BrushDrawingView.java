package com.altarel.base.widgets.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Brush layer of the photo editor, named by BrushViewChangeListener. This app offers no brush
 * drawing, so it is an empty layer.
 */
public class BrushDrawingView extends View {

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
