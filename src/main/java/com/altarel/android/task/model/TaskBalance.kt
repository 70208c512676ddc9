package com.altarel.android.task.model

/**
 * One balance card of the task center's header.
 */
data class TaskBalance(
    val coinIcon: String = "",
    val coinType: String = "",
    val coinBalance: String = "",
    val coinStatus: Int = 0
)
