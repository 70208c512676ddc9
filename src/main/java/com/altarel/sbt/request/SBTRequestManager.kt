/*
 * Creates a Retrofit implementation of Reqs from the shared RequestManager Retrofit instance on
 * every call.
 */
package com.altarel.sbt.request

import com.altarel.base.net.RequestManager

object SBTRequestManager {
    fun getResp(): Reqs {
      return RequestManager.getRetrofit().create(Reqs::class.java)
    }
}
