/*
 * Reports two int counts, likedCount and postCount, for the one user named by userId.
 */
package com.altarel.base.pojo.eventbus;

public class OnFeedsCountGetEvent {
    public String userId;
    public int likedCount;
    public int postCount;

    public OnFeedsCountGetEvent(String userId, int likedCount, int postCount) {
        this.userId = userId;
        this.likedCount = likedCount;
        this.postCount = postCount;
    }
}
