/*
 * Returns a new Reqs proxy created by the shared Retrofit instance on each call.
 */
package com.altarel.wallet.net.requests;

import com.altarel.base.net.RequestManager;

public class WalletRequestManager {
    public static Reqs getInstance() {
        return RequestManager.getRetrofit().create(Reqs.class);
    }
}
