package com.altarel.android.task.model

import com.google.gson.annotations.SerializedName

/**
 * What claiming a mission's reward gave.
 */
data class TaskRewards(
    @SerializedName("reward_type")
    val rewardType: Int = 0,
    @SerializedName("reward_num")
    val rewardNum: Int = 0
)
