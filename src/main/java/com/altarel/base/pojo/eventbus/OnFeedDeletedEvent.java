/*
 * Identifies a feed by its feedId string, kept in a public field.
 */
package com.altarel.base.pojo.eventbus;

public class OnFeedDeletedEvent {
    public String feedId;

    public OnFeedDeletedEvent(String feedId) {
        this.feedId = feedId;
    }
}
