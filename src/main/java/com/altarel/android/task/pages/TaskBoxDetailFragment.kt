/*
 * Shows one task box: its reward icon and amount, its description, its actions in a wrapping
 * centred flex grid, and a claim button. The mission and a max action count arrive as fragment
 * arguments. A claim tap goes to the presenter, and on success the callback marks the mission
 * rewarded, rebinds, refreshes the host's balance and shows a reward dialog. A TaskMission posted
 * on EventBus with the same id replaces the shown mission and triggers a rebind.
 */
package com.altarel.android.task.pages

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.OnClickListener
import android.view.View.VISIBLE
import android.widget.TextView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.altarel.android.task.R
import com.altarel.android.task.adapter.TaskBoxDetailAdpter
import com.altarel.android.task.analystic.TaskAnalystic
import com.altarel.android.task.databinding.ViewTaskBoxItemBinding
import com.altarel.android.task.dialogs.TaskRewardDialog
import com.altarel.android.task.model.RewardType
import com.altarel.android.task.model.TaskAction
import com.altarel.android.task.model.TaskMission
import com.altarel.android.task.model.TaskMissionStateEnum
import com.altarel.android.task.model.TaskRewards
import com.altarel.base.log.RLog
import com.altarel.base.pages.base.BaseDBFragment
import com.altarel.base.utils.GsonUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaskBoxDetailFragment : BaseDBFragment<ViewTaskBoxItemBinding>(),
    TaskBoxDetailContract.IView,
    OnClickListener {

    private var presenter: TaskBoxDetailContract.Presenter? = null
    /**
     * bindUIData reads this on every bind. It is replaced by matching EventBus posts, and its
     * state is set to REWARDED locally after a successful claim.
     */
    private var boxMission: TaskMission? = null
    /**
     * Read from the arguments and only logged here.
     */
    private var maxMissionActionNum = 0
    /**
     * The list given to the adapter, cleared and refilled from boxMission on each bind.
     */
    private val tasks = mutableListOf<TaskAction>()
    private var layoutManager: FlexboxLayoutManager? = null
    private var boxActionAdapter: TaskBoxDetailAdpter? = null
    private var claimReward: TextView? = null
    /**
     * Set before a reward request is sent and cleared in onRequestRewardResult on both success and
     * failure.
     */
    private var requestingReward = false // 防重短时间不能重复领奖励.

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        // Requires the "mission" and "maxNum" arguments that newInstance sets; the non-null cast
        // and !! throw if either is missing.
        boxMission = arguments?.getSerializable("mission") as TaskMission
        maxMissionActionNum = arguments?.getInt("maxNum")!!
        RLog.d(TAG, "boxMission " + GsonUtils.toJsonString(boxMission))
        RLog.d(TAG, "maxMissionActionNum " + maxMissionActionNum)
        bindUIData()
    }

    /**
     * Rebuilds all views from boxMission. It runs at view creation, after a successful claim and
     * after a matching EventBus post.
     */
    private fun bindUIData() {
        tasks.clear()
        // Any reward type other than SPARK shows the heart icon.
        if (boxMission?.rewardType == RewardType.SPARK.value) {
            mBinding.boxTaskRewardIcon.setBackgroundResource(R.drawable.task_icon_spark)
        } else {
            mBinding.boxTaskRewardIcon.setBackgroundResource(R.drawable.task_icon_heart)
        }
        // With rewardNum 50 this reads "x50".
        mBinding.boxTaskReward.text = "x${boxMission?.rewardNum}"
        mBinding.boxTaskDescription.text = boxMission?.description
        boxMission?.actions?.forEach {
            tasks.add(it)
        }
        // The button is clickable only in FINISHED. REWARDED keeps it visible but disabled, and
        // any other state hides it.
        mBinding.claimReward.isEnabled = boxMission?.state == TaskMissionStateEnum.FINISHED.value
        mBinding.claimReward.visibility =
            if (boxMission?.state == TaskMissionStateEnum.FINISHED.value ||
                boxMission?.state == TaskMissionStateEnum.REWARDED.value
            ) VISIBLE else GONE
        layoutManager = FlexboxLayoutManager(activity)
        layoutManager?.apply {
            // 方向 横向
            flexDirection = FlexDirection.ROW
            // 子View一行不够，要不要换行
            flexWrap = FlexWrap.WRAP
            // 子View在主轴方向上的对齐方式
            justifyContent = JustifyContent.CENTER
        }
        mBinding.boxTaskRecycler.layoutManager = layoutManager
        // A new adapter is created on each bind with the current state; the !! requires boxMission
        // and its state to be non-null.
        boxActionAdapter =
            TaskBoxDetailAdpter(tasks, boxMission?.state!!)
        mBinding.boxTaskRecycler.adapter = boxActionAdapter
    }

    override fun initDB() {
        super.initDB()
        // onClick sends no request while the presenter is still null.
        presenter = TaskBoxDetailContract.Presenter(this)
    }

    override fun initDBView() {
        super.initDBView()
        mBinding.claimReward.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, updateData no longer receives posts for this view.
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutDBId(): Int {
        return R.layout.view_task_box_item
    }

    override fun onClick(v: View?) {
        if (v?.id == mBinding.claimReward.id) {
            // A second tap while a request is pending is ignored.
            if (requestingReward) {
                return
            }
            requestingReward = true
            showLoading()
            presenter.takeUnless { it == null }?.run {
                // 领取奖励
                this.requestReward(boxMission?.missionId)
            }
        }
    }

    override fun onRequestRewardResult(
        success: Boolean,
        errCode: Int,
        errorMsg: String?,
        data: TaskRewards?
    ) {
        // The flag and loading are reset before branching, so either outcome allows another tap.
        requestingReward = false
        hideLoading()
        // Logs the mission id, or an empty string if none, with 1 for success and 0 for failure.
        TaskAnalystic.onTaskBoxRewardClickEvent(
            requireActivity(),
            boxMission?.missionId ?: "",
            if (success) 1 else 0
        )
        // A failure shows the message in the host activity's red snackbar and leaves the mission
        // state unchanged; the host must be a TaskCenterActivity.
        if (!success) {
            (requireActivity() as TaskCenterActivity).showRedSnack(errorMsg)
            return
        }
        // The state is set locally rather than refetched, so the rebind leaves the claim button
        // visible but disabled.
        boxMission?.state = TaskMissionStateEnum.REWARDED.value
        bindUIData()
        (activity as TaskCenterActivity).refreshBalance()
        // The dialog falls back to SPARK and 0 if the mission is null.
        TaskRewardDialog().show(
            activity as TaskCenterActivity,
            boxMission?.rewardType ?: RewardType.SPARK.value,
            boxMission?.rewardNum ?: 0
        )
    }

    /**
     * Handled on the main thread; posts carrying another mission id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateData(event: TaskMission) {
        event.run {
            if (this.missionId == boxMission?.missionId) {
                // The posted object replaces the whole mission, including its state and actions.
                boxMission = this
                bindUIData()
            }
        }
    }

    companion object Instance {

        /**
         * Stores the arguments under the same keys that onViewCreated reads back.
         */
        fun newInstance(
            mission: TaskMission,
            maxActionNum: Int
        ): TaskBoxDetailFragment {
            val bundle = Bundle()
            bundle.putSerializable("mission", mission)
            bundle.putInt("maxNum", maxActionNum)
            return TaskBoxDetailFragment().apply { arguments = bundle }
        }
    }

}
