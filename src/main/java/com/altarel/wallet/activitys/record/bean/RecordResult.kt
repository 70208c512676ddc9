/*
 * Wraps a list of Record entries plus an integer has_more value, both read from JSON by Gson.
 */
package com.altarel.wallet.activitys.record.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RecordResult(
    @SerializedName("items")
    val items: ArrayList<Record>? = arrayListOf(),
    @SerializedName("has_more")
    val hasMore: Int = 0
)
