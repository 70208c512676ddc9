/*
 * Reads a serialized list of tasks from the fragment arguments under "data", groups them by task
 * category into BoosterItem entries, and shows them in a vertical list through SBTBoosterAdapter.
 * A click on a task is routed by its category. Referral and verify tasks call into the hosting
 * SBTDetailActivity. Profile tasks open an editing screen chosen by the task's type string. If the
 * argument is absent or not an ArrayList, the list gets no layout manager or adapter.
 */
package com.altarel.sbt.pages.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.altarel.base.pages.account.edit.EditBioActivity
import com.altarel.base.pages.account.security.EmailVerifyActivity
import com.altarel.base.pages.base.BaseDBFragment
import com.altarel.base.router.RouteUtil
import com.altarel.sbt.R
import com.altarel.sbt.databinding.FragmentSbtTabBinding
import com.altarel.sbt.model.BoosterItem
import com.altarel.sbt.model.SBT_TASK_PROFILE
import com.altarel.sbt.model.SBT_TASK_REFER
import com.altarel.sbt.model.SBT_TASK_VERIFY
import com.altarel.sbt.model.TasksItem
import com.altarel.sbt.pages.SBTDetailActivity
import com.altarel.sbt.pages.adapter.SBTBoosterAdapter
import com.altarel.sbt.pages.adapter.TaskItemOnClickListener

class SBTBoosterFragment : BaseDBFragment<FragmentSbtTabBinding>() {
    override fun getLayoutDBId(): Int {
        return R.layout.fragment_sbt_tab
    }

    override fun initDBView() {
        super.initDBView()
        // The safe cast yields null when "data" is missing or of another type, and the let below
        // then skips all setup.
        val tasks = arguments?.getSerializable("data") as? ArrayList<TasksItem>
        tasks?.let { allTasks ->
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            mBinding.recyclerView.layoutManager = layoutManager

            // Group tasks by their category
            val maps = HashMap<Int, ArrayList<TasksItem>>()
            // Each category's tasks keep their input order: categories [2, 1, 2] for tasks a, b, c
            // give {2: [a, c], 1: [b]}.
            for (task in allTasks) {
                if (maps.containsKey(task.taskCategory)) {
                    val tasks = maps[task.taskCategory]
                    tasks?.add(task)
                } else {
                    val tasks = ArrayList<TasksItem>()
                    tasks.add(task)
                    maps[task.taskCategory] = tasks
                }
            }
            // Booster rows come out in HashMap iteration order, not in the order the categories
            // first appear.
            val booster = ArrayList<BoosterItem>()
            // mapValues is used only to visit every entry; the map it returns is discarded.
            maps.mapValues {
                val boosterItem = BoosterItem(it.key, it.value)
                // Every group is created holding one task, so the group's category label comes
                // from its first task.
                if (it.value.isNotEmpty()) {
                    boosterItem.category = it.value[0].category
                }
                booster.add(boosterItem)
            }
            mBinding.recyclerView.adapter =
                SBTBoosterAdapter(booster, object : TaskItemOnClickListener {
                    override fun onItemClick(v: View?, data: TasksItem) {
                        // SBT_TASK_REFER and SBT_TASK_VERIFY only act when hosted by SBTDetailActivity.
                        // Under any other activity, and for unlisted categories, the click does
                        // nothing.
                        when (data.taskCategory) {
                            SBT_TASK_REFER -> {
                                (activity as? SBTDetailActivity)?.createShareLink(v)
                            }
                            SBT_TASK_VERIFY -> {
                                (activity as? SBTDetailActivity)?.toShareTwitter()
                            }
                            SBT_TASK_PROFILE -> {
                                // Profile tasks are matched on exact taskType text; any other type
                                // does nothing.
                                when (data.taskType) {
                                    "Bio" -> {
                                        EditBioActivity.start(activity)
                                    }
                                    "Tags" -> {
                                        // Opens the profile label screen by route path, passing
                                        // null and 4148 as given.
                                        RouteUtil.routeSkip(
                                            "/profile/profileLoginProfileLabelActivity", null,
                                            activity, 4148
                                        )
                                    }
                                    "Email Verification" -> {
                                        EmailVerifyActivity.start(activity, "")
                                    }
                                }
                            }
                        }
                    }
                })
        }
    }
}
