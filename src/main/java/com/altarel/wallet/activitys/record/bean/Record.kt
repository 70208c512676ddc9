/*
 * Holds one transaction entry whose snake_case JSON keys Gson maps onto these fields.
 */
package com.altarel.wallet.activitys.record.bean

import com.google.gson.annotations.SerializedName

/**
 * Text fields may be null, and the timestamp is a Long that defaults to zero.
 */
data class Record(
      @SerializedName("trans_event")
      val transEvent: String? = "",
      @SerializedName("trans_coin_type")
      val transCoinType: String? = "",
      @SerializedName("trans_amount")
      val transAmount: String? = "",
      @SerializedName("trans_ts")
      val transTs: Long = 0L,
)
