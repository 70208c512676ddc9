package com.altarel.android.task.model

/**
 * The server's reward_type: 1 Spark, 2 Heart.
 */
enum class RewardType(var value: Int) {
    SPARK(1),
    HEART(2);
}
