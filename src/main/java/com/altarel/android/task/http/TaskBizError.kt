/*
 * Groups integer constants used as business error codes for task boxes.
 */
package com.altarel.android.task.http

class TaskBizError {
    companion object {
        const val TASK_BOX_ALREADY_DONE = 809999  //当前任务集已领取
        const val TASK_BOX_FORBIDDEN = 809990  //当前任务不可领取
    }
}
