package com.altarel.base.widgets.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The crop screen's image (pan and pinch) with the crop frame overlay on top of it.
 */
public class BgCropView extends FrameLayout {
    private final BgGestureCropImageView cropImageView;
    private final BgCropOverlayView overlayView;

    public BgCropView(Context context) {
        this(context, null);
    }

    public BgCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropImageView = new BgGestureCropImageView(context);
        overlayView = new BgCropOverlayView(context);
        cropImageView.setOverlay(overlayView);
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BgGestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public BgCropOverlayView getOverlayView() {
        return overlayView;
    }
}
