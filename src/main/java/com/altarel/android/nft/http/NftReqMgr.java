/*
 * Creates an NftApi proxy from the shared RequestManager Retrofit instance on every call.
 */
package com.altarel.android.nft.http;

import com.altarel.base.net.RequestManager;

public class NftReqMgr {

    public static NftApi getInstance() {
        return RequestManager.getRetrofit().create(NftApi.class);
    }
}
