/*
 * Declares an ARouter service that reports withdraw clicks and checks the activity stack for a
 * reward screen.
 */
package com.altarel.base.arouterprovider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface TaskProvider: IProvider {
    fun onTaskWithdrawNowClickedEvent(get_state: Int)

    /**
     * 判断当前Activity栈中是否包含 RewardCenterActivity
     */
    fun isContainRewardCenterActivity(context: Context): Boolean
}
