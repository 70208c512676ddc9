/*
 * Gson fills this data class from snake_case JSON keys. Every field has a default, so keys missing
 * from the JSON come out as zero or an empty title.
 */
package com.altarel.android.task.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TaskAction(
    @SerializedName("action_type")
    val actionType: Int = 0,
    @SerializedName("limit_num")
    val limitNum: Int = 0,
    @SerializedName("finish_num")
    val finishNum: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("act_status")
    val status: Int = 0
): Serializable
