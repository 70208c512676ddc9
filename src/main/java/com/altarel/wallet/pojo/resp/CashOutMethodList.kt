/*
 * Response wrapper holding a nullable list of cash-out methods under items.
 */
package com.altarel.wallet.pojo.resp

import java.util.ArrayList

data class CashOutMethodList(
    val items: ArrayList<CashOutMethod>? = null
)
