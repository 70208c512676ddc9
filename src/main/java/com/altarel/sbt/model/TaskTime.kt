/*
 * Gson model of online-time figures; only totalOnlineDuration is an Int, so the current duration,
 * cap and rate arrive as Strings and need parsing before arithmetic.
 */
package com.altarel.sbt.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TaskTime(
    @SerializedName("time_cap")
    val timeCap: String,
    @SerializedName("time_tips")
    val timeTips: String,
    @SerializedName("total_online_duration")
    val totalOnlineDuration: Int,
    @SerializedName("current_online_duration")
    val currentOnlineDuration: String,
    @SerializedName("duration_point_rate")
    val durationPointRate: String,
): Serializable
