/*
 * Holds a User reference exactly as passed to the constructor, without copying it.
 */
package com.altarel.base.pojo.eventbus;

import com.altarel.base.pojo.User;

public class OnUserCachedEvent {
    public User user;

    public OnUserCachedEvent(User user) {
        this.user = user;
    }
}
