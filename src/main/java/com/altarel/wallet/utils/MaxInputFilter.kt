/*
 * Caps the length of a numeric amount field: it builds the text the edit would produce, then
 * returns the source to accept it, or a shortened source when the result is too long.
 */
package com.altarel.wallet.utils

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

import com.altarel.base.utils.formatutil.TypeConversionUtils

class MaxInputFilter() : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        var maxIntegerLength = 8
        try {
            // Builds the prospective text: dest up to dstart, then source, then dest from dend.
            val intBuffer = StringBuilder(dest?.subSequence(0, dstart)?.toString() ?: "")
            val oldLength = dest?.length ?: 0
            val indexOfDot = dest?.indexOf(".") ?: -1
            intBuffer.append(
                source?.toString() ?: ""
            )
            if ((dest?.toString() ?: "").length > dend) {
                intBuffer.append(dest?.subSequence(dend, dest.length).toString())
            }
            if (indexOfDot >= 0) {
                // An existing dot raises the limit by the dot and its fraction, e.g. "123.45"
                // gives 8 + (6 - 3) = 11.
                maxIntegerLength += oldLength - indexOfDot
            }
            if (".".equals(source?.toString(), ignoreCase = true)) {
                return source ?: ""
            } else if (indexOfDot >= 0 && indexOfDot < dstart) {
                // Edits placed after an existing dot skip the length check.
                return source ?: ""
            } else if (TypeConversionUtils.convertToDouble(intBuffer.toString(), 1E10) <= 9.999999999E07
                && TextUtils.isEmpty(dest?.toString())) {
                // An empty field accepts a whole entry whose value is at most 9.999999999E07.
                return source ?: ""
            } else if (intBuffer.length > maxIntegerLength) {
                // Keeps only what fits, e.g. 6 existing chars kept with limit 8 keeps 2 source chars.
                return source?.subSequence(0, maxIntegerLength - (oldLength - (dend - dstart))) ?: ""
            }
        } catch (e: Exception) {
            // Any failure keeps the input unchanged
        }
        // Reached when no cap is exceeded, so the source is kept as typed.
        return source ?: ""
    }
}
