/*
 * Nullable list of tokens; when null, isSupportType finds nothing and returns false.
 */
package com.altarel.wallet.pojo.resp

import java.util.ArrayList

data class SupportTokenList(
    val items: ArrayList<SupportToken>?,
)
