package com.altarel.android.task.model

/**
 * A balance card's coin, shown as its name.
 */
enum class TaskBalanceTypeEnum(var value: String) {
    SPARK("Spark"),
    HEART("Heart");
}
