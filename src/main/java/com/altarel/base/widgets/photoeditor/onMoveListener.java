package com.altarel.base.widgets.photoeditor;

import android.view.View;

/**
 * Told on every move of a view being dragged; overDeleteView is true while the finger is on the
 * delete view.
 */
public interface onMoveListener {
    void onMove(View view, boolean overDeleteView);
}
