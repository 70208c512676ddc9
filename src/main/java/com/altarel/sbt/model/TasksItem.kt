/*
 * Gson model of one task entry, the element type of BoosterItem.booster; taskCategory is an Int
 * code, while taskPoint arrives as a String.
 */
package com.altarel.sbt.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TasksItem(
    @SerializedName("task_status")
    val taskStatus: Int,
    @SerializedName("category")
    val category: String,
    @SerializedName("task_category")
    val taskCategory: Int,
    @SerializedName("task_point")
    val taskPoint: String,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("task_type")
    val taskType: String,
) : Serializable
