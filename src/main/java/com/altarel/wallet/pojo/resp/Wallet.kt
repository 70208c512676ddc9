/*
 * Gson-mapped holder for one address string, which stays mutable.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

data class Wallet(
    @SerializedName("address")
    var address: String = "",
)
