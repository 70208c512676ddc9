/*
 * Empty marker interface shared by the nested-scroll and RecyclerView listener contracts.
 */
package com.altarel.customtitleview.listener;

public interface OnScrollChangeListener {

}
