package com.altarel.android.task.http.resp

import com.altarel.android.task.model.TaskMission
import com.google.gson.annotations.SerializedName

/**
 * The missions by kind; the task center shows the cascade (box) missions.
 */
class TaskGetMissionResp {
    @SerializedName("timer_mission")
    var timerMission: List<TaskMission>? = null
    @SerializedName("cascade_mission")
    var cascadeMission: List<TaskMission>? = null
    @SerializedName("normal_mission")
    var normalMission: List<TaskMission>? = null
}
