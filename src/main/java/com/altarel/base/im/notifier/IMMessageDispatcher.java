/*
 * Keeps one shared set of listeners for instant-messaging events and passes each event on to them.
 * There are four separate lists: message, session, unread and connection listeners. The add
 * methods skip a listener that is already in the list. The remove methods drop it only if it is
 * there. Each notify method calls the listeners of one list in the order they were added, on the
 * caller's thread. The lists are plain ArrayLists with no locking, and a listener must not add or
 * remove listeners of the same list while it is being notified.
 */
package com.altarel.base.im.notifier;

import android.text.TextUtils;

import com.altarel.base.im.model.Message;
import com.altarel.base.im.notifier.callbacks.OnConnectionStateChangeCallback;
import com.altarel.base.im.notifier.callbacks.OnMessageCallback;
import com.altarel.base.im.notifier.callbacks.OnSessionCallback;
import com.altarel.base.im.notifier.callbacks.OnUnreadCallback;

import java.util.ArrayList;
import java.util.List;

public class IMMessageDispatcher {

    private List<OnMessageCallback> messageCallbacks = new ArrayList<>();
    private List<OnSessionCallback> sessionCallbacks = new ArrayList<>();
    private List<OnUnreadCallback> unreadCallbacks = new ArrayList<>();
    private List<OnConnectionStateChangeCallback> connectionStateChangeCallbacks = new ArrayList<>();
    private IMMessageDispatcher() {
    }

    /**
     * Holder idiom: the JVM creates the instance once, the first time getInstance touches Holder,
     * so no explicit locking is needed.
     */
    private static final class Holder {
        public static final IMMessageDispatcher instance = new IMMessageDispatcher();
    }

    public static IMMessageDispatcher getInstance() {
        return Holder.instance;
    }


    //unread
    public void addUnReadCallback(OnUnreadCallback callback){
        // contains compares with equals, so adding the same listener twice still gives one entry
        // and one notification per event.
        if (!unreadCallbacks.contains(callback)){
            unreadCallbacks.add(callback);
        }
    }

    public void removeUnReadCallback(OnUnreadCallback callback){
        // Because add never stores duplicates, removing the first match leaves no copy behind; an
        // unknown listener is ignored.
        if (unreadCallbacks.contains(callback)){
            unreadCallbacks.remove(callback);
        }
    }

    public void clearUnreadCallbacks(){
        unreadCallbacks.clear();
    }

    public void notifyUnReadChanged(int unReadCount){
        // The for-each iterator throws ConcurrentModificationException if a listener adds or
        // removes unread listeners during this loop.
        for (OnUnreadCallback callback : unreadCallbacks) {
            callback.onUnreadChanged(unReadCount);
        }
    }

    //session
    public void addSessionCallback(OnSessionCallback callback){
        if (!sessionCallbacks.contains(callback)){
            sessionCallbacks.add(callback);
        }
    }

    public void removeSessionCallback(OnSessionCallback callback){
        if (sessionCallbacks.contains(callback)){
            sessionCallbacks.remove(callback);
        }
    }

    public void clearSessionCallbacks(){
        sessionCallbacks.clear();
    }

    public void notifySessionChanged(String sessionId, Message lastMessage){
        // Session changes with a null or empty sessionId, or with no last message, are dropped
        // without reaching any listener.
        if (!TextUtils.isEmpty(sessionId) && lastMessage!=null) {
            for (OnSessionCallback callback : sessionCallbacks) {
                callback.onSessionChanged(sessionId, lastMessage);
            }
        }
    }

    public void notifySessionReset(){
        // The reset event carries no data; each listener must rebuild its session view by itself.
        for (OnSessionCallback callback : sessionCallbacks) {
            callback.onSessionsReseted();
        }
    }

    //message
    public void addMessageCallback(OnMessageCallback callback){
        if (!messageCallbacks.contains(callback)){
            messageCallbacks.add(callback);
        }
    }

    public void removeMessageCallback(OnMessageCallback callback){
        if (messageCallbacks.contains(callback)){
            messageCallbacks.remove(callback);
        }
    }

    public void clearMessageCallbacks(){
        messageCallbacks.clear();
    }

    public void notifyMessageUpdated(Message msg){
        for (OnMessageCallback callback : messageCallbacks) {
            // The dispatch goes to onNessageUpdated, the interface method as it is spelled.
            callback.onNessageUpdated(msg);
        }
    }

    public void notifyNewMessage(Message msg){
        for (OnMessageCallback callback : messageCallbacks) {
            callback.onNewMessage(msg);
        }
    }

    /**
     * Hands the whole list for one session to every listener as onMessageInitialized; the list is
     * passed on as given, not copied.
     */
    public void notifyUnReadMsgLoaded(String sessionId, List<Message> msgs){
        for (OnMessageCallback callback : messageCallbacks) {
            callback.onMessageInitialized(sessionId, msgs);
        }
    }

    // connection
    public void addOnConnectionStateChangeCallback(OnConnectionStateChangeCallback callback){
        if (!connectionStateChangeCallbacks.contains(callback)){
            connectionStateChangeCallbacks.add(callback);
        }
    }

    public void removeOnConnectionStateChangeCallback(OnConnectionStateChangeCallback callback){
        if (connectionStateChangeCallbacks.contains(callback)){
            connectionStateChangeCallbacks.remove(callback);
        }
    }

    /**
     * Despite its listener-like name, this is the sender side: it passes the integer state
     * unchanged to each connection listener.
     */
    public void onConnectionStateChanged(int state){
        for (OnConnectionStateChangeCallback callback : connectionStateChangeCallbacks) {
            callback.onConnectionStateChanged(state);
        }
    }
}
