/*
 * Three integer connection states, running from -1 for disconnected through 0 for connecting to 1
 * for connected.
 */
package com.altarel.base.im.model;

/**
 * 连接状态
 */
public class PNConnectionStatus {
    public static final int STATUS_DISCONNECTED = -1;
    public static final int STATUS_CONNECTING = 0;
    public static final int STATUS_CONNECTED = 1;
}
