/*
 * Each call has RequestManager's Retrofit create a new KycApi proxy.
 */
package com.altarel.android.kyc.http;

import com.altarel.base.net.RequestManager;

public class KycReqMgr {
    public static KycApi getInstance() {
        return RequestManager.getRetrofit().create(KycApi.class);
    }
}
