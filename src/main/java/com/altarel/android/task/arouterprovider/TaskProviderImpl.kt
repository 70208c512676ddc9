/*
 * Implements TaskProvider by passing the withdraw-click event to TaskAnalystic and answering the
 * reward-center query from a companion flag.
 */
package com.altarel.android.task.arouterprovider

import android.content.Context

import com.altarel.android.task.analystic.TaskAnalystic
import com.altarel.base.arouterprovider.TaskProvider

class TaskProviderImpl : TaskProvider {
    companion object {
        var isRewardCenterShow: Boolean = false
    }

    override fun onTaskWithdrawNowClickedEvent(pageSource: Int) {
        TaskAnalystic.onTaskWithdrawNowClickedEvent(pageSource)
    }

    override fun init(context: Context?) {

    }

    /**
     * Ignores context; the flag stays false until other code sets it.
     */
    override fun isContainRewardCenterActivity(context: Context): Boolean {
        return isRewardCenterShow
    }
}
