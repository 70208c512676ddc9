/*
 * Callback contract for RecyclerView scroll-state changes and per-event scroll deltas, placed
 * under the shared marker interface.
 */
package com.altarel.customtitleview.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnRecycleScrollChangeListener extends OnScrollChangeListener{

    void onScrollStateChanged(RecyclerView recyclerView, int newState);
    void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
