/*
 * Gson model carrying one Long, read from the JSON key twitter_share_time.
 */
package com.altarel.sbt.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CheckVerifyResult(
    @SerializedName("twitter_share_time")
    val twitter_share_time: Long,
) : Serializable
