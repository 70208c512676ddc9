/*
 * Holds the whole targetFeed object rather than an id, plus a resultIsLike boolean, both public
 * fields.
 */
package com.altarel.base.pojo.eventbus;

import com.altarel.base.pojo.feed.Feed;

public class OnFeedLikeStatusChanged {
    public Feed targetFeed;
    public boolean resultIsLike;

    public OnFeedLikeStatusChanged(Feed targetFeed, boolean resultIsLike) {
        this.targetFeed = targetFeed;
        this.resultIsLike = resultIsLike;
    }
}
