/*
 * Builds a Reqs client from the shared Retrofit instance on every getInstance call.
 */
package com.altarel.profile.requests;

import com.altarel.base.net.RequestManager;

public class ProfileRequestManager {
    public static Reqs getInstance(){
        return RequestManager.getRetrofit().create(Reqs.class);
    }
}
