package com.altarel.soul.requests;

import com.altarel.base.net.RequestManager;

public class SoulTestRequestManager {
    /**
     * The soul test's requests on the app's shared Retrofit.
     */
    public static Reqs getInstance() {
        return RequestManager.getRetrofit().create(Reqs.class);
    }
}
