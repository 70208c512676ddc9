/*
 * Carries a single flag telling whether a network connection is present.
 */
package com.altarel.base.pojo;

/**
 * 网络状态变化事件
 */
public class OnNetStateChangedEvent {
    public boolean hasConnection;

    public OnNetStateChangedEvent(boolean hasConnection) {
        this.hasConnection = hasConnection;
    }
}
