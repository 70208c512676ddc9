/*
 * Signal object whose explicit constructor takes no arguments and sets nothing.
 */
package com.altarel.base.pojo.eventbus;

public class OnAdjustSavedEvent {
    public OnAdjustSavedEvent() {
    }
}
