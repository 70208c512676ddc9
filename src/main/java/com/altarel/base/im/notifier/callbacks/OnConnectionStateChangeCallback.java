/*
 * Listener that receives an integer connection state from
 * IMMessageDispatcher.onConnectionStateChanged.
 */
package com.altarel.base.im.notifier.callbacks;

public interface OnConnectionStateChangeCallback {
    void onConnectionStateChanged(int state);
}
