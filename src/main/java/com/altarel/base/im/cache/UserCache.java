/*
 * Looks up user profiles in three tiers: a 30-entry in-memory LRU keyed by user id, then
 * UserDBManager, then a request through CommonReqUtils. put writes to both the LRU and the
 * database, then posts OnUserCachedEvent on the default EventBus.
 */
package com.altarel.base.im.cache;

import androidx.collection.LruCache;

import com.altarel.base.db.UserDBManager;
import com.altarel.base.pojo.eventbus.OnUserCachedEvent;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.utils.CommonReqUtils;

import org.greenrobot.eventbus.EventBus;

public class UserCache {

    LruCache<String, ProfileCompose> cache = new LruCache<>(30);

    private static final class Holder {
        private static final UserCache instance = new UserCache();
    }

    private UserCache() {
    }

    public static UserCache getInstance() {
        return Holder.instance;
    }

    public void put(ProfileCompose pc) {
        // pc.user must be non-null, because its userId is the cache key.
        cache.put(pc.user.userId, pc);
        // db
        UserDBManager.getInstance().insertOrUpdateUser(pc, true);
        // event
        EventBus.getDefault().post(new OnUserCachedEvent(pc.user));
    }

    public ProfileCompose get(String userId) {
        ProfileCompose pc = cache.get(userId);

        if (pc == null) {
            // A database hit is returned but not added to the LRU.
            pc = UserDBManager.getInstance().getUserByUserId(userId);
            // On a full miss this still returns null, since pc is not reassigned after the fetch
            // call.
            if (pc == null) {
                // 没有缓存主动获取并存入缓存
                CommonReqUtils.getAndCacheUser(userId, null);
            }
        }
        return pc;
    }

}
