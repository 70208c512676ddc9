package com.altarel.android.task.model

/**
 * The data of the task center's sections (TaskSection.data).
 */
class TaskSectionBalance

class TaskSectionBox {
    var boxMissions: List<TaskMission>? = null
    var viewHeight: Int = 0
}

class TaskSectionLimitedReward {
    var earning: String? = null
    var reward: TaskLimitedReward? = null
}

class ReferralReward {
    var earning: String? = null
}
