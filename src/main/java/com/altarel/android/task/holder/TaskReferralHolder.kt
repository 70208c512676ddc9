/*
 * Shows or hides the referral entry card depending on whether its section carries data. Any tap on
 * the card opens the referral screen through ARouter and records a referral-entry analytics event
 * with source value 2.
 */
package com.altarel.android.task.holder

import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.android.task.R
import com.altarel.android.task.model.TaskSection
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.log.RLog
import com.altarel.base.widgets.recycler.BaseViewHolder

class TaskReferralHolder(itemView: View) : BaseViewHolder(itemView), View.OnClickListener {

    private var tag: String = "TaskBalanceHolder"
    private var timerTaskEarning: TextView? = null
    private var root: View? = null

    init {
        timerTaskEarning = itemView.findViewById(R.id.timer_task_earning)

        root = itemView.findViewById(R.id.root)
        RLog.d(tag, "TaskReferralHolder init")
    }

    fun setData(section: TaskSection?) {
        if (section?.data == null) {
            root?.visibility = View.GONE
        } else {
            root?.visibility = View.VISIBLE
        }
        // The click listener is set on the whole item on every bind, including when the card is
        // hidden.
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        ARouter.getInstance().build("/referral/referralActivity").navigation()
        RealAnalystic.onReferralEnter(itemView.context, 2)
    }
}
