package com.altarel.android.task.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A box mission: its actions, its reward and its state (TaskMissionStateEnum).
 */
data class TaskMission(
    @SerializedName("mission_id")
    val missionId: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("reward_type")
    val rewardType: Int = 0,
    @SerializedName("reward_num")
    val rewardNum: Int = 0,
    @SerializedName("state")
    var state: Int = 0,
    @SerializedName("actions")
    val actions: List<TaskAction> = emptyList()
) : Serializable
