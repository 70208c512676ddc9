/*
 * Turns a list of TaskSection items into task center rows by choosing a view type from each
 * section's type field. RecyclerView calls getItemViewType first, then onCreateViewHolder with
 * that code to inflate the matching layout and holder, then onBindViewHolder to pass the section
 * to it. Any section type without a mapping falls back to the error row. The listener reaches only
 * the spark holder.
 */
package com.altarel.android.task.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altarel.android.task.R
import com.altarel.android.task.holder.TaskBoxHolder
import com.altarel.android.task.holder.TaskErrorHolder
import com.altarel.android.task.holder.TaskLimitedRewardHolder
import com.altarel.android.task.holder.TaskReferralHolder
import com.altarel.android.task.holder.TaskSparkHolder
import com.altarel.android.task.holder.TaskTopHolder
import com.altarel.android.task.model.TaskSection

/**
 * Both fields are public vars, so assigning new data does not refresh the list by itself; the
 * caller must still call one of RecyclerView's notify methods.
 */
class TaskCenterAdapter(
    var data: List<TaskSection> = emptyList(),
    var listener: SparkBuyAdapter.OnSparkBuyInfoSelectedListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-local view type codes, separate from the TaskSection type values; viewError is the
     * fallback code for unknown sections.
     */
    companion object {
        const val viewTop = 1
        const val viewLimitedReward = 2
        const val viewReferral = 3
        const val viewBox = 4
        const val viewError = 5
        const val viewSpark = 6
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The else branch serves viewError and any unexpected code, so every position still gets a
        // holder.
        return when (viewType) {
            viewTop -> TaskTopHolder(layoutInflater.inflate(R.layout.view_task_balance, parent, false))
            viewLimitedReward -> TaskLimitedRewardHolder(layoutInflater.inflate(R.layout.view_task_limited_reward, parent, false))
            viewReferral -> TaskReferralHolder(layoutInflater.inflate(R.layout.view_task_referral, parent, false))
            viewBox -> TaskBoxHolder(layoutInflater.inflate(R.layout.view_task_box, parent, false))
            viewSpark -> TaskSparkHolder(layoutInflater.inflate(R.layout.view_task_top_up_spark, parent, false))
            else -> TaskErrorHolder(layoutInflater.inflate(R.layout.view_task_error, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the same position, so each cast matches the holder built for
        // that code as long as data did not change in between; the spark branch uses a safe cast
        // and skips binding on a mismatch instead of throwing.
        when (getItemViewType(position)) {
            viewTop -> (holder as TaskTopHolder).setData(data[position])
            viewLimitedReward -> (holder as TaskLimitedRewardHolder).setData(data[position])
            viewReferral -> (holder as TaskReferralHolder).setData(data[position])
            viewBox -> (holder as TaskBoxHolder).setData(data[position])
            viewError -> (holder as TaskErrorHolder).setData()
            viewSpark -> {
                (holder as? TaskSparkHolder)?.setData(data[position], listener)
            }
        }
    }

    override fun getItemCount(): Int {
        return this.data.size
    }

    /**
     * A section whose type equals TaskSection.referral yields 3, so onCreateViewHolder inflates
     * view_task_referral into a TaskReferralHolder; a section with an unmatched type yields 5 and
     * shows view_task_error.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].run {
            when {
                this.type == TaskSection.balance -> viewTop
                this.type == TaskSection.limitedReward -> viewLimitedReward
                this.type == TaskSection.referral -> viewReferral
                this.type == TaskSection.boxMission -> viewBox
                this.type == TaskSection.topUPSpark -> viewSpark
                else -> viewError
            }
        }
    }
}
