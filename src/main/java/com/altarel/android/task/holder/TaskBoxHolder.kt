/*
 * A list row that shows up to four reward boxes for the missions of a TaskSectionBox, plus a
 * ViewPager2 holding one TaskBoxDetailFragment page per mission. setData hands the section to
 * resetUI, which syncs the box views and the page list and then picks a default box through
 * changeBoxSelection. Box clicks also go through changeBoxSelection, since swiping is turned off.
 * After each selection, and whenever a scroll settles, onGlobalLayout sets the pager's height to
 * the measured height of the current page.
 */
package com.altarel.android.task.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.altarel.android.task.R
import com.altarel.android.task.model.RewardType
import com.altarel.android.task.model.TaskMission
import com.altarel.android.task.model.TaskMissionStateEnum
import com.altarel.android.task.model.TaskSection
import com.altarel.android.task.model.TaskSectionBox
import com.altarel.android.task.pages.TaskBoxDetailFragment
import com.altarel.base.pages.base.adapter.ViewPager2Adapter
import com.altarel.base.widgets.recycler.BaseViewHolder

import org.greenrobot.eventbus.EventBus

class TaskBoxHolder(itemView: View): BaseViewHolder(itemView), View.OnClickListener {

    //data
    private val tag = "TaskBalanceHolder"
    /**
     * The section data from the last setData call; it stays null until data arrives.
     */
    var box: TaskSectionBox? = null
    /**
     * The selected box index; it keeps its value across setData calls, so getDefaultDisplayIndex
     * can fall back to it.
     */
    private var currentIndex = 0
    /**
     * The same list object is handed to the adapter and changed in place, so page position i
     * always matches box i.
     */
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * When a scroll comes to rest, the pager is resized to the page now showing.
     */
    var pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                boxPager?.post { onGlobalLayout() }
            }
        }
    }

    //view
    private var root: View? = null
    private var layoutContainer: View? = null
    private var layoutBox: View? = null
    private var linearLayoutBox1: LinearLayout? = null
    private var linearLayoutBox2: LinearLayout? = null
    private var linearLayoutBox3: LinearLayout? = null
    private var linearLayoutBox4: LinearLayout? = null
    private var boxTv1: TextView? = null
    private var boxTv2: TextView? = null
    private var boxTv3: TextView? = null
    private var boxTv4: TextView? = null
    private var boxCoinImg1: ImageView? = null
    private var boxCoinImg2: ImageView? = null
    private var boxCoinImg3: ImageView? = null
    private var boxCoinImg4: ImageView? = null
    private var box1Image: ImageView? = null
    private var box2Image: ImageView? = null
    private var box3Image: ImageView? = null
    private var box4Image: ImageView? = null
    private var box1Status: ImageView? = null
    private var box2Status: ImageView? = null
    private var box3Status: ImageView? = null
    private var box4Status: ImageView? = null
    private var boxPager: ViewPager2? = null
    private var pagerAdater: ViewPager2Adapter? = null


    init {
        root = itemView.findViewById(R.id.root)
        layoutContainer = itemView.findViewById(R.id.layout_container)
        layoutBox = itemView.findViewById(R.id.layout_box)
        linearLayoutBox1 = itemView.findViewById(R.id.linear_layout_box1)
        linearLayoutBox2 = itemView.findViewById(R.id.linear_layout_box2)
        linearLayoutBox3 = itemView.findViewById(R.id.linear_layout_box3)
        linearLayoutBox4 = itemView.findViewById(R.id.linear_layout_box4)
        boxTv1 = itemView.findViewById(R.id.box1_tv)
        boxTv2 = itemView.findViewById(R.id.box2_tv)
        boxTv3 = itemView.findViewById(R.id.box3_tv)
        boxTv4 = itemView.findViewById(R.id.box4_tv)
        boxCoinImg1 = itemView.findViewById(R.id.box1_coin_img)
        boxCoinImg2 = itemView.findViewById(R.id.box2_coin_img)
        boxCoinImg3 = itemView.findViewById(R.id.box3_coin_img)
        boxCoinImg4 = itemView.findViewById(R.id.box4_coin_img)
        box1Image = itemView.findViewById(R.id.box1_image)
        box2Image = itemView.findViewById(R.id.box2_image)
        box3Image = itemView.findViewById(R.id.box3_image)
        box4Image = itemView.findViewById(R.id.box4_image)
        box1Status = itemView.findViewById(R.id.box1_status)
        box2Status = itemView.findViewById(R.id.box2_status)
        box3Status = itemView.findViewById(R.id.box3_status)
        box4Status = itemView.findViewById(R.id.box4_status)
        // Only the four box images take clicks; onClick maps each one by id to a box index.
        if (null != box1Image) box1Image?.setOnClickListener(this)
        if (null != box2Image) box2Image?.setOnClickListener(this)
        if (null != box3Image) box3Image?.setOnClickListener(this)
        if (null != box4Image) box4Image?.setOnClickListener(this)

        boxPager = itemView.findViewById(R.id.task_box_content_viewpager)
        // The cast throws unless the item view was inflated with a FragmentActivity context.
        pagerAdater = ViewPager2Adapter(itemView.context as FragmentActivity, fragments)
        boxPager!!.adapter = pagerAdater
        // Users cannot swipe, so the page changes only through changeBoxSelection.
        boxPager!!.isUserInputEnabled = false
        if (boxPager != null) {
            boxPager!!.registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    /**
     * A section with null data hides the row and leaves every view and the stored box as they
     * were.
     */
    fun setData(taskSection: TaskSection?) {
        if (taskSection?.data == null) {
            root?.visibility = View.GONE
        } else {
            root?.visibility = View.VISIBLE
        }
        if (taskSection?.data == null) return
        // The cast throws ClassCastException when the data is some other type.
        box = taskSection.data as TaskSectionBox
        resetUI()
    }

    private fun resetUI() {
        val boxMissions = box?.boxMissions
        // It is handed only to pages created in this call; pages that already exist never receive
        // a new value.
        var maxActionNum = getMaxActionNum()
        val missionCount = boxMissions?.size ?: 0
        // Extra pages are dropped from the end, so 4 pages and 2 missions leave pages 0 and 1.
        while (fragments.size > missionCount) fragments.removeAt(fragments.size - 1)
        // Boxes past the mission count become INVISIBLE and keep their space, so with 2 missions,
        // boxes 3 and 4 are hidden but the row width stays the same; a fifth or later mission gets
        // a page but no box.
        listOf(
                listOf(linearLayoutBox1, box1Image, box1Status),
                listOf(linearLayoutBox2, box2Image, box2Status),
                listOf(linearLayoutBox3, box3Image, box3Status),
                listOf(linearLayoutBox4, box4Image, box4Status)
        ).forEachIndexed { i, views ->
            views.forEach { it?.visibility = if (i < missionCount) View.VISIBLE else View.INVISIBLE }
        }
        boxMissions?.forEachIndexed { index, taskMission ->
            resetBoxStatus(index, taskMission)
            // Pages are created only for positions past the current list. Pages past a later,
            // shorter mission list are removed above.
            if (index >= fragments.size) {
                // A new page is built only when no page exists yet at this position.
                fragments.add(TaskBoxDetailFragment.Instance.newInstance(taskMission, maxActionNum))
            } else {
               // For an existing page, the mission is posted on the default EventBus instead, and
               // that page updates only if it subscribes.
               EventBus.getDefault().post(taskMission)
            }
        }
        pagerAdater?.notifyDataSetChanged()
        // This must run after resetBoxStatus, because resetBoxStatus sets every box background to
        // normal and the selected highlight has to be set again afterwards.
        currentIndex = getDefaultDisplayIndex()
        changeBoxSelection(currentIndex, false)
    }

    /**
     * Returns the first mission that is STARTED or FINISHED, so for the states REWARDED, STARTED,
     * NOT_START it returns 1. If no mission matches, it returns the previous selection, which is 0
     * the first time.
     */
    private fun getDefaultDisplayIndex(): Int {
        box?.boxMissions?.forEachIndexed { index, taskMission ->
            if (taskMission.state == TaskMissionStateEnum.STARTED.value || taskMission.state == TaskMissionStateEnum.FINISHED.value) {
                currentIndex = index
                return currentIndex
            }
        }
        return currentIndex
    }

    /**
     * Returns the largest number of actions in any mission, so action lists of sizes 2, 5 and 3
     * give 5; no missions give 0.
     */
    private fun getMaxActionNum(): Int {
        var maxActionNum = 0
        box?.boxMissions?.forEach { it ->
            if (it.actions.size > maxActionNum) {
                maxActionNum = it.actions.size
            }
        }
        return maxActionNum
    }


    /**
     * Fills in the reward text and icon for one box and styles it by the mission state: missions
     * that are not started, and unknown states, show the closed box at 0.4 alpha, while started
     * missions show the open box at full alpha; only FINISHED and REWARDED missions show the
     * status mark.
     */
    private fun resetBoxStatus(position: Int, taskMission: TaskMission) {
        // positions without a matching box fall back to the first box's views
        var tempView: ImageView? = box1Image
        var tempStatusView: View? = box1Status
        // Only the SPARK reward type gets its own icon, and every other type gets the heart icon.
        val reward_image = if (taskMission.rewardType == RewardType.SPARK.value) R.drawable.task_icon_spark else R.drawable.task_icon_heart
        var tempLayout: LinearLayout? = null
        when (position) {
            0 -> {
                boxTv1?.setText(taskMission.rewardNum.toString())
                tempView = box1Image
                boxCoinImg1?.setImageResource(reward_image)
                tempLayout = linearLayoutBox1
                tempStatusView = box1Status
            }
            1 -> {
                boxTv2?.setText(taskMission.rewardNum.toString())
                tempView = box2Image
                boxCoinImg2?.setImageResource(reward_image)
                tempLayout = linearLayoutBox2
                tempStatusView = box2Status
            }
            2 -> {
                boxTv3?.setText(taskMission.rewardNum.toString())
                tempView = box3Image
                boxCoinImg3?.setImageResource(reward_image)
                tempLayout = linearLayoutBox3
                tempStatusView = box3Status
            }
            3 -> {
                boxTv4?.setText(taskMission.rewardNum.toString())
                tempView = box4Image
                boxCoinImg4?.setImageResource(reward_image)
                tempLayout = linearLayoutBox4
                tempStatusView = box4Status
            }
        }
        when {
            taskMission.state == TaskMissionStateEnum.NOT_START.value -> {
                //未开启
                tempView?.setBackgroundResource(R.drawable.task_shape_box_normal)
                tempView?.setImageResource(R.drawable.task_icon_treasure_box_off)
                tempLayout?.alpha = 0.4f
                tempStatusView?.visibility = View.GONE
            }
            taskMission.state == TaskMissionStateEnum.STARTED.value -> {
                //开启中
                tempView?.setBackgroundResource(R.drawable.task_shape_box_normal)
                tempView?.setImageResource(R.drawable.task_icon_treasure_box_on)
                tempLayout?.alpha = 1f
                tempStatusView?.visibility = View.GONE
            }
            taskMission.state == TaskMissionStateEnum.FINISHED.value -> {
                //已完成
                tempView?.setBackgroundResource(R.drawable.task_shape_box_normal)
                tempView?.setImageResource(R.drawable.task_icon_treasure_box_on)
                tempLayout?.alpha = 1f
                tempStatusView?.visibility = View.VISIBLE
            }
            taskMission.state == TaskMissionStateEnum.REWARDED.value -> {
                //已领取
                tempView?.setBackgroundResource(R.drawable.task_shape_box_normal)
                tempView?.setImageResource(R.drawable.task_icon_treasure_box_on)
                tempLayout?.alpha = 1f
                tempStatusView?.visibility = View.VISIBLE
            }
            else -> {
                //unknown state
                tempView?.setBackgroundResource(R.drawable.task_shape_box_normal)
                tempView?.setImageResource(R.drawable.task_icon_treasure_box_off)
                tempLayout?.alpha = 0.4f
                tempStatusView?.visibility = View.GONE
            }

        }
    }

    /**
     * Clicks on the box images map to indexes 0 to 3, and changeBoxSelection clamps an index that
     * has no page.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.box1_image -> {
                changeBoxSelection(0)
            }
            R.id.box2_image -> {
                changeBoxSelection(1)
            }
            R.id.box3_image -> {
                changeBoxSelection(2)
            }
            R.id.box4_image -> {
                changeBoxSelection(3)
            }
        }
    }

    /**
     * Clamps the index to the existing pages, so index 3 with 2 pages becomes 1. It then moves the
     * pager, highlights only the chosen box, and schedules a resize about one frame later, once
     * the new page is likely laid out.
     */
    private fun changeBoxSelection(index: Int, smoothScroll: Boolean = true) {
        // With no pages there is nothing to select, so the highlights are left as they were.
        if (fragments.isEmpty()) return
        var tempIndex = index
        when {
            tempIndex < 0 -> {
                tempIndex = 0
            }
            tempIndex >= fragments.size -> {
                tempIndex = fragments.size - 1
            }
        }
        // The page switch is posted so that it runs after the adapter has taken in the latest
        // notifyDataSetChanged.
        boxPager?.post { boxPager?.setCurrentItem( tempIndex, smoothScroll) }
        itemView.findViewById<View>(R.id.box1_image).setBackgroundResource(if (tempIndex == 0) R.drawable.task_shape_box_selected else R.drawable.task_shape_box_normal)
        itemView.findViewById<View>(R.id.box2_image).setBackgroundResource(if (tempIndex == 1)  R.drawable.task_shape_box_selected else R.drawable.task_shape_box_normal)
        itemView.findViewById<View>(R.id.box3_image).setBackgroundResource(if (tempIndex == 2)  R.drawable.task_shape_box_selected else R.drawable.task_shape_box_normal)
        itemView.findViewById<View>(R.id.box4_image).setBackgroundResource(if (tempIndex == 3) R.drawable.task_shape_box_selected else R.drawable.task_shape_box_normal)

        if (boxPager != null) {
            boxPager?.postDelayed(Runnable {
                onGlobalLayout()
            }, 16)
        }
    }

    /**
     * Reads the page through the pager's current item, so it assumes that index exists in the
     * list; a page with no view yet is skipped by the null-safe call below.
     */
    fun onGlobalLayout() {
        boxPager?.run {
            var currentItem = boxPager!!.currentItem
            updatePagerHeightForChild(fragments[currentItem].view, boxPager)
        }
    }


    /**
     * Measures the page at its exact current width with no height limit to get its full content
     * height. It runs in a post, so the width comes from a finished layout.
     */
    private fun updatePagerHeightForChild(view: View?, pager: ViewPager2?) {
        if (pager == null) return
        view?.post(Runnable {
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // The layout params are set only when the height changes, because setting them asks
            // for a new layout.
            if (pager.layoutParams.height != view.measuredHeight) {
                val pagerParams = pager.layoutParams
                pagerParams.height = view.measuredHeight
                pager.layoutParams = pagerParams
            }
        })
    }

}
