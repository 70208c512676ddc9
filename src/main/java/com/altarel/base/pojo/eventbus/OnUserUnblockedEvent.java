/*
 * Names one user through its userId string, stored from the constructor argument.
 */
package com.altarel.base.pojo.eventbus;

public class OnUserUnblockedEvent {
    public String userId;

    public OnUserUnblockedEvent(String userId) {
        this.userId = userId;
    }
}
