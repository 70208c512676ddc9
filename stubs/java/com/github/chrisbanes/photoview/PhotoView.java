// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served): the app only shows an image and takes clicks on it,
// which android.widget.ImageView does.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
