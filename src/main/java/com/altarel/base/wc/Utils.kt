/*
 * Runs func and returns its result, or null when it throws any Exception.
 */
package com.altarel.base.wc

fun <T> nullOnThrow(func: () -> T): T? {
    var v: T? = null
    try {
        v = func()
    } catch (ex: Exception) {}
    return v
}
