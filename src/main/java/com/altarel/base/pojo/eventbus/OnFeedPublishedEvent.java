/*
 * Carries a FeedContent reference, stored unchanged from the constructor argument in a public
 * field.
 */
package com.altarel.base.pojo.eventbus;

import com.altarel.base.pojo.feed.FeedContent;

public class OnFeedPublishedEvent {
    public FeedContent feedContent;

    public OnFeedPublishedEvent(FeedContent feedContent) {
        this.feedContent = feedContent;
    }
}
