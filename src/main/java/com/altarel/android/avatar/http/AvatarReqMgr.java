/*
 * Creates a new AvatarSellApi proxy from RequestManager's Retrofit on every call.
 */
package com.altarel.android.avatar.http;

import com.altarel.base.net.RequestManager;

public class AvatarReqMgr {
    public static AvatarSellApi getInstance() {
        return RequestManager.getRetrofit().create(AvatarSellApi.class);
    }
}
