/*
 * Callbacks for brush view addition, removal, and drawing start and stop.
 */
package com.altarel.base.widgets.photoeditor;

interface BrushViewChangeListener {
    void onViewAdd(BrushDrawingView brushDrawingView);
    void onViewRemoved(BrushDrawingView brushDrawingView);
    void onStartDrawing();
    void onStopDrawing();
}
