/*
 * Returns the first run of digits, dots and percent signs that ends in '%' and is longer than two
 * characters, otherwise null.
 */
package com.altarel.soul.util

fun getPercentStr(str: String): String? {
    val res = StringBuilder()
    for (i in str.indices) {
        if (str[i] in '0'..'9' || ".".contentEquals(str[i].toString()) || "%".contentEquals(str[i].toString())) {
            res.append(str[i])
        } else {
            // Example: "rate 12.5% up" returns "12.5%" at the space, while "5%" is too short.
            if (res.length > 2 && res.endsWith("%", true))
                return res.toString()

            if (res.isNotEmpty()) res.clear()
        }
    }

    // 百分比位于字符串末尾
    if (res.length > 2 && res.endsWith("%", true))
        return res.toString()

    return null
}
