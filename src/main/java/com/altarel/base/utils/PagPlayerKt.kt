/*
 * Declares the log tag shared by PagPlayer and its Builder.
 */
@file:JvmName("PagPlayerKt")

package com.altarel.base.utils

const val TAG = "PagPlayer"
