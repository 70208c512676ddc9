/*
 * Carries a peerId, a long time value and a giftInfo string, all assigned by the constructor.
 */
package com.altarel.base.pojo.eventbus;

public class SessionGiftUpdateEvent {
    public String peerId;
    public long time;
    public String giftInfo;

    public SessionGiftUpdateEvent(String peerId, long time, String giftInfo) {
        this.peerId = peerId;
        this.time = time;
        this.giftInfo = giftInfo;
    }
}
