package com.altarel.android.task.model

/**
 * A box mission's state (the server's "state").
 */
enum class TaskMissionStateEnum(var value: Int) {
    NOT_START(0),
    STARTED(1),
    FINISHED(2),
    REWARDED(3);
}
