/*
 * Plain holder of four public strings; PubnubMgr.init reads IMInitConfig instead.
 */
package com.altarel.base.im.pubnub;

public class PNConfig {
    public String pubnubPub;
    public String pubnubSub;
    public String token;
    public String uid;
}
