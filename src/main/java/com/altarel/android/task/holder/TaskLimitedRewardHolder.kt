/*
 * Binds one limited-time reward card in a recycler list. setData casts the section's data to
 * TaskSectionLimitedReward, fills the earning and started texts, and then calls startCountDown.
 * startCountDown re-posts itself every second while the timer's expiry lies ahead, and hides the
 * reward button once too little time is left. A tap on the icon opens a dropdown popup, and a tap
 * on the reward button passes the coupon id to the hosting TaskCenterActivity and logs an
 * analytics event.
 */
package com.altarel.android.task.holder

import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.altarel.android.task.R
import com.altarel.android.task.model.TaskSection
import com.altarel.android.task.model.TaskSectionLimitedReward
import com.altarel.android.task.pages.TaskCenterActivity
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.log.RLog
import com.altarel.base.widgets.recycler.BaseViewHolder

class TaskLimitedRewardHolder(itemView: View) : BaseViewHolder(itemView), View.OnClickListener {
    private var tag: String = "TaskBalanceHolder"

    // 定时任务奖励独有
    private var fqIcon: ImageView? = null
    private var title: TextView? = null
    private var earning: TextView? = null
    private var startedContainer: LinearLayout? = null                            // 任务已开始container
    private var startedTitle : TextView? = null                                   // 任务已开始任务title
    private var startedDesc: TextView? = null                                     // 任务已开始任务描述
    private var timeLeftHour: TextView? = null                                    // 任务结束剩余时间-小时
    private var timeLeftMinute: TextView? = null                                  // 任务结束剩余时间-分钟
    private var rewardBtn: TextView? = null                                       // reward button

    /**
     * Holds the last bound model, which startCountDown and onClick both read, so each rebind
     * changes what a running countdown and the button act on.
     */
    private var reward: TaskSectionLimitedReward? = null

    init {
        fqIcon = itemView.findViewById(R.id.timer_task_fq)
        title = itemView.findViewById(R.id.timer_task_title)
        earning = itemView.findViewById(R.id.timer_task_earning)
        startedContainer = itemView.findViewById(R.id.task_timer_started_container)
        startedTitle = itemView.findViewById(R.id.task_timer_started_title)
        startedDesc = itemView.findViewById(R.id.task_timer_started_desc)
        timeLeftHour = itemView.findViewById(R.id.timer_left_hour)
        timeLeftMinute = itemView.findViewById(R.id.timer_left_minute)
        rewardBtn = itemView.findViewById(R.id.reward_btn)

        // Both clickable views share this holder as their listener, and onClick tells them apart
        // by view id.
        fqIcon?.setOnClickListener(this)
        rewardBtn?.setOnClickListener(this)
    }

    fun setData(taskData: TaskSection) {
        // A section without data leaves every view and the stored reward as the previous bind set
        // them.
        taskData.data ?: return
        // This is an unchecked cast, so a data object of any other type throws ClassCastException
        // here.
        reward = taskData.data as TaskSectionLimitedReward
        earning?.text = "$" + reward?.earning
        startedTitle?.text = reward?.reward?.title
        startedDesc?.text = " " + reward?.reward?.rewardContent
        // The started block shows only when the nested reward exists and its title is not empty.
        startedContainer?.visibility = if(reward?.reward == null) View.GONE else {
            if(TextUtils.isEmpty(reward?.reward?.title)) View.GONE else View.VISIBLE
        }
        startCountDown()
    }

    // 任务开始显示兑换按钮，并开始倒计时，倒计时结束后隐藏兑换按钮
    private fun startCountDown() {
        if (itemView?.context == null) {
            RLog.e("startCountDown returned ,context is null")
            return
        }
        val timer = reward?.reward?.timer
        if (timer != null) {
            // expire is an epoch time in milliseconds compared with System.currentTimeMillis(),
            // and it must be non-null whenever a timer is present.
            val expire = timer.expire!!
            if(expire > System.currentTimeMillis()){
                val left = timer.expire!! - System.currentTimeMillis()
                //小时
                val hour = left / (60 * 60 * 1000)
                // 分钟
                var minute = (left - hour * 60 * 60 * 1000)/ (60 * 1000)
                timeLeftHour?.text = "%02dh".format(hour)
                timeLeftMinute?.text = "%02dm".format(minute)

                // Both parts are floored, so with under a minute left both are 0, the button hides
                // and no further tick is scheduled, even though expiry is still ahead.
                if (hour <= 0 && minute <= 0) {
                    rewardBtn?.visibility = View.GONE
                }
                else {
                    rewardBtn?.visibility = View.VISIBLE
                    // Each tick schedules the next one a second later through the hour view's
                    // handler, and the chain stops only when a hide branch is reached.
                    timeLeftHour?.postDelayed(Runnable {
                        startCountDown()
                    }, 1000)
                }
                return
            }
        }
        // This runs when there is no timer or it has already expired, and the fields show "00"
        // without the h/m suffixes used above.
        timeLeftHour?.text = "00"
        timeLeftMinute?.text = "00"
        RLog.e("startCountDown returned ,time is reached")
        rewardBtn?.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        // The branches compare view ids, so the icon and the button need distinct ids in the
        // layout.
        if (v?.id == fqIcon?.id) {
            showFQPop(v)
        } else if (v?.id == rewardBtn?.id) {
            // go to reward
            reward?.reward?.let {
                // The holder's context must be a TaskCenterActivity, because the cast throws for
                // any other type.
                val activity = itemView?.context as TaskCenterActivity
                activity?.checkExchangeActived(reward?.reward?.couponId!!)
            }
            // The analytics call fires on every button tap, including when no nested reward is
            // set.
            RealAnalystic.withdrawNowClick(rewardBtn?.context)
        }
    }

    /**
     * A new popup is inflated on each tap, and its background drawable, together with the
     * outside-touchable and focusable flags, lets a touch outside dismiss it. It opens below the
     * anchor, shifted 20 px to the right.
     */
    private fun showFQPop(anchor: View?) {
        val popContentView = LayoutInflater.from(itemView.context).inflate(R.layout.task_timer_fq_pop, null, false)
        val popWindow = PopupWindow(popContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popWindow.setBackgroundDrawable(BitmapDrawable())
        popWindow.isOutsideTouchable = true
        popWindow.isFocusable = true
        popWindow.contentView = popContentView
        popWindow.showAsDropDown(anchor!!,20, 0)
    }
}
