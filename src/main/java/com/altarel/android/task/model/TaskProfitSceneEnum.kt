package com.altarel.android.task.model

/**
 * The scene whose profit mission/v2/profit sums up (the server's profit "scene").
 */
enum class TaskProfitSceneEnum(var value: Int) {
    TASK(2);
}
