/*
 * PubnubMgr's listener reports connection status constants and access-denied events through this.
 */
package com.altarel.base.im.pubnub;

public interface PNStateCallback {
    void onConnectionStatusChanged(int status);

    void onAccessDenied();
}
