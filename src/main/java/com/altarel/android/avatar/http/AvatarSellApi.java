/*
 * Retrofit service interface that AvatarReqMgr turns into a proxy.
 */
package com.altarel.android.avatar.http;

public interface AvatarSellApi {

}
