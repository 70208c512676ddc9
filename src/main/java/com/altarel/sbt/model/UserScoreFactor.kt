/*
 * Serializable model, mapped from JSON by Gson, that carries a user's level and integer score
 * totals, along with three float factors: booster, time and tasks.
 */
package com.altarel.sbt.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserScoreFactor(
    @SerializedName("level")
    val level: Int,
    @SerializedName("today_score")
    val today_score: Int, //今日积分
    @SerializedName("ys_score")
    val ys_score: Int, //截止昨天的总积分
    @SerializedName("score")
    val score: Int, // score 积分
    @SerializedName("level_score")
    val levelScore: Int,
    @SerializedName("booster")
    val booster: Float, // 加速器倍数
    @SerializedName("time")
    val time: Float, // 时间因子
    @SerializedName("tasks")
    val tasks: Float // 任务因子
) : Serializable
