/*
 * Client-side record of one conversation: peer id, P2P or group type, pin value, unread count,
 * last message, timestamp, peer user, a note flag and gift markers. prepareP2PSession opens a
 * one-to-one session with pin 0, stamped with the current time in milliseconds.
 */
package com.altarel.base.im.model;

import com.altarel.base.pojo.User;

import java.io.Serializable;

public class IMSession implements Serializable {
    public static final int TYPE_P2P = 1;
    public static final int TYPE_GROUP = 2;

    public String peerId;
    public int type;
    public int pin;
    public int unReadCount = 0;
    public Message lastMsg;
    public long timeStamp;
    public User peerUser;
    public boolean hasNote;

    public long lastGiftTime;

    public long lastUnreadGiftTime;
    public String lastUnreadGiftMsg;

    public IMSession(String peerId, int type, int pin, long timeStamp) {
        this.peerId = peerId;
        this.type = type;
        this.pin = pin;
        this.timeStamp = timeStamp;
        hasNote = false;
    }

    /**
     * Same as the four-argument constructor, plus the last unread gift time and text; lastGiftTime
     * is left at 0 by both constructors.
     */
    public IMSession(String peerId, int type, int pin, long timeStamp, long lastUnreadGiftTime,String lastUnreadGiftMsg) {
        this.peerId = peerId;
        this.type = type;
        this.pin = pin;
        this.timeStamp = timeStamp;
        hasNote = false;
        this.lastUnreadGiftTime = lastUnreadGiftTime;
        this.lastUnreadGiftMsg = lastUnreadGiftMsg;
    }

    public static IMSession prepareP2PSession(String peerId) {
        return new IMSession(peerId, IMSession.TYPE_P2P, 0, System.currentTimeMillis());
    }
}
