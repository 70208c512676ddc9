/*
 * Gson model combining the user_score_factor and user_growth_task JSON objects into one
 * serializable record.
 */
package com.altarel.sbt.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SBTDetailData(
    @SerializedName("user_score_factor")
    val userScoreFactor: UserScoreFactor,
    @SerializedName("user_growth_task")
    val userGrowthTask: UserGrowthTask
) : Serializable
