/*
 * Receives updated messages, new messages and per-session message lists that IMMessageDispatcher's
 * message notifications pass on.
 */
package com.altarel.base.im.notifier.callbacks;

import com.altarel.base.im.model.Message;

import java.util.List;

public interface OnMessageCallback {
    void onNessageUpdated(Message msg);
    void onNewMessage(Message msg);
    void onMessageInitialized(String sessionId, List<Message> msgs);
}
