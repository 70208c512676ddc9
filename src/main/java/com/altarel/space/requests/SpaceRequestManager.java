/*
 * Each call creates a new Reqs proxy from the shared Retrofit instance.
 */
package com.altarel.space.requests;

import com.altarel.base.net.RequestManager;

public class SpaceRequestManager {
    public static Reqs getInstance() {
        return RequestManager.getRetrofit().create(Reqs.class);
    }
}
