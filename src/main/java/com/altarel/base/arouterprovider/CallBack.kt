/*
 * Reports an outcome: success with no data, or an error code and message.
 */
package com.altarel.base.arouterprovider

interface CallBack {
    fun success()
    fun error(code: Int,msg: String)
}
