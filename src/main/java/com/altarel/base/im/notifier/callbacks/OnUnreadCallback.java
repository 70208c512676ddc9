/*
 * Receives the unread count that IMMessageDispatcher.notifyUnReadChanged passes on unchanged.
 */
package com.altarel.base.im.notifier.callbacks;

public interface OnUnreadCallback {
    void onUnreadChanged(int unreadCount);
}
