/*
 * Receives a session's latest message, or a reset of all sessions, from IMMessageDispatcher.
 */
package com.altarel.base.im.notifier.callbacks;

import com.altarel.base.im.model.Message;

public interface OnSessionCallback {
    void onSessionChanged(String sessionId, Message lastMessage);
    void onSessionsReseted();
}
