/*
 * Like CallBack, but success carries the fee result, which may be null.
 */
package com.altarel.wallet

import com.altarel.wallet.pojo.resp.Fee

interface FeeCallBack {

    fun success(result: Fee?)
    fun error(code: Int, msg: String)
}
