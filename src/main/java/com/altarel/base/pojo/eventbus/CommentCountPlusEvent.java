/*
 * Carries one feedId string, set by the constructor and publicly readable.
 */
package com.altarel.base.pojo.eventbus;

public class CommentCountPlusEvent {
    public String feedId;

    public CommentCountPlusEvent(String feedId) {
        this.feedId = feedId;
    }
}
