/*
 * Caches reward balances as strings in shared preferences, one key per reward type, and reads them
 * back; only the spark and heart types have keys.
 */
package com.altarel.android.task.utils

import com.altarel.android.task.model.RewardType
import com.altarel.base.utils.PrefsUtils

class TaskUtils {
    companion object {
        private const val prefSpark = "task_balance_spark"
        private const val prefHeart = "task_balance_heart"

        @JvmStatic
        fun cacheBalance(type: Int, value: String) {
            // Types other than spark and heart are ignored, and nothing is written for them.
            if (type == RewardType.SPARK.value) PrefsUtils.saveString(prefSpark, value)
            else if (type == RewardType.HEART.value) PrefsUtils.saveString(prefHeart, value)
        }

        @JvmStatic
        fun getBalanceCache(type: Int): String {
            // Unknown types return the fixed text "0.00" instead of reading preferences.
            return when (type) {
                RewardType.SPARK.value -> {
                    PrefsUtils.getString(prefSpark)
                }
                RewardType.HEART.value -> {
                    PrefsUtils.getString(prefHeart)
                }
                else -> {
                    "0.00"
                }
            }
        }
    }
}
