/*
 * Shortens strings longer than 12 characters to their first six and last six characters joined by
 * "...".
 */
package com.altarel.android.nft.utils

object Utils {

    @JvmStatic
    fun formatAddress(address: String): String {
        // A 12-character string comes back unchanged, while a 20-character one becomes 6 + 3 + 6 =
        // 15 characters.
        return if (address.length > 12) {
            val front = address.substring(0, 6)
            val end = address.substring(address.length - 6, address.length)
            "$front...$end"
        } else
            address
    }
}
