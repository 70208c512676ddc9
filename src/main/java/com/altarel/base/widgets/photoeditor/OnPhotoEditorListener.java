package com.altarel.base.widgets.photoeditor;

/**
 * Told when a touch on an editor child (text, image...) starts and ends.
 */
public interface OnPhotoEditorListener {
    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);
}
