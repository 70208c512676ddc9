/*
 * Carries a connected boolean, copied from the constructor argument into a public field.
 */
package com.altarel.base.pojo.eventbus;

public class WalletConnectEvent {

    public boolean connected;

    public WalletConnectEvent(boolean connected) {
        this.connected = connected;
    }

}
