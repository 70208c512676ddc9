/*
 * Callback contract for NestedScrollView scroll changes, placed under the shared marker interface.
 */
package com.altarel.customtitleview.listener;

import androidx.core.widget.NestedScrollView;

public interface OnNestedScrollChangeListener extends OnScrollChangeListener {

    void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
