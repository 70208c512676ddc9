/*
 * Shortens addresses longer than 12 characters to their first and last six, e.g. 14 characters
 * become 6 + "..." + 6.
 */
package com.altarel.wallet.utils

import kotlin.jvm.JvmStatic

object Utils {
    @JvmStatic
    fun formatAddress(address: String): String {
        if (address.length > 12) {
            val left = address.substring(0, 6)
            val right = address.substring(address.length - 6, address.length)
            return "$left...$right"
        }
        return address
    }
}
