/*
 * Reports a wallet request's outcome: plain success, or an error code and message.
 */
package com.altarel.wallet

interface CallBack {
    fun success()
    fun error(code: Int, msg: String)
}
