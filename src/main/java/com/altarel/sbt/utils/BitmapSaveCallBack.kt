/*
 * Single-method callback that receives a value through onSave. T is contravariant, so a callback
 * for a supertype can be used in its place.
 */
package com.altarel.sbt.utils

// 结果通知回调
interface BitmapSaveCallBack<in T> {
    fun onSave(path: T)
}
