/*
 * Records which conversation is active: a single or group chat type and the peer id. It also holds
 * a flag for being on the session list page, which the constructor always starts at false.
 */
package com.altarel.base.im.model;

public class ChatState {


    public static final int CHAT_TYPE_SINGLE = 1;
    public static final int CHAT_TYPE_GROUP = 2;

    public int chatType;
    public String peer;
    public boolean inSessionListPage = false;

    public ChatState(int chatType, String peer) {
        super();
        this.chatType = chatType;
        this.peer = peer;
        this.inSessionListPage = false;
    }

    public static ChatState newSingleChat(String peer) {
        return new ChatState(CHAT_TYPE_SINGLE, peer);
    }

    public void setInSessionListPage(boolean inSessionListPage) {
        this.inSessionListPage = inSessionListPage;
    }


}
