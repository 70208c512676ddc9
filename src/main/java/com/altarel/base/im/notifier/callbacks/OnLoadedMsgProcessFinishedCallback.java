/*
 * Listener with one no-argument method, onLoadedMsgProcessed, carrying no data at all.
 */
package com.altarel.base.im.notifier.callbacks;

public interface OnLoadedMsgProcessFinishedCallback {
    void onLoadedMsgProcessed();
}
