/*
 * Carries a single canScroll boolean, stored directly from the constructor argument.
 */
package com.altarel.base.pojo.eventbus;

public class OnAvatarViewChangedEvent {

    public boolean canScroll;

    public OnAvatarViewChangedEvent(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
