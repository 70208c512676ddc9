/*
 * Pairs a userId with an isFollowing flag; constructor arguments come userId first, opposite to
 * field declaration order.
 */
package com.altarel.base.pojo.eventbus;

public class OnProfileFollowStatusChanged {
    public boolean isFollowing;
    public String userId;

    public OnProfileFollowStatusChanged(String userId, boolean isFollowing) {
        this.isFollowing = isFollowing;
        this.userId = userId;
    }
}
