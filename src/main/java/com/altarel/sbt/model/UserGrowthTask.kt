/*
 * Serializable model, mapped from JSON by Gson, that pairs the booster and task item lists with
 * their TaskTime data.
 */
package com.altarel.sbt.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserGrowthTask(
    @SerializedName("booster")
    val booster: ArrayList<TasksItem>, // 加速器
    @SerializedName("tasks")
    val tasks: ArrayList<TasksItem>, // 具体task
    @SerializedName("time")
    val time: TaskTime // 时间相关的
) : Serializable
