/*
 * Wraps a nullable list of account details read from the items key.
 */
package com.altarel.wallet.pojo.resp

import java.util.ArrayList

data class WalletAccount(
    val items: ArrayList<WalletAccountDetails>?,
)
