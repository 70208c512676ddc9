/*
 * Shows the serialized task list from the arguments under "data" in a vertical list of fixed
 * height, using SBTaskAdapter. A click opens MainActivity on a tab chosen by the task's category:
 * chat and gift tasks go to the session tab, comment tasks go to the home tab, and other
 * categories do nothing. If the argument is missing or not an ArrayList, the list is left
 * unconfigured.
 */
package com.altarel.sbt.pages.fragment

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.altarel.base.pages.base.BaseDBFragment
import com.altarel.base.pages.main.MainActivity
import com.altarel.base.utils.SysUtils
import com.altarel.sbt.R
import com.altarel.sbt.databinding.FragmentSbtTabBinding
import com.altarel.sbt.model.SBT_TASK_CHAT
import com.altarel.sbt.model.SBT_TASK_COMMENT
import com.altarel.sbt.model.SBT_TASK_GIFT
import com.altarel.sbt.model.TasksItem
import com.altarel.sbt.pages.adapter.SBTaskAdapter
import com.altarel.sbt.pages.adapter.TaskItemOnClickListener

class SBTTaskFragment : BaseDBFragment<FragmentSbtTabBinding>() {
    override fun getLayoutDBId(): Int {
        return R.layout.fragment_sbt_tab
    }

    override fun initDBView() {
        super.initDBView()
        val tasks = arguments?.getSerializable("data") as? ArrayList<TasksItem>
        tasks?.let { allTasks ->
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            // The cast requires the RecyclerView's parent to be a FrameLayout. The existing params
            // object is changed in place before the adapter is attached.
            val layoutParams = mBinding.recyclerView.layoutParams as FrameLayout.LayoutParams
            // 220 dp is converted to pixels, so the list has the same physical height at any
            // screen density.
            layoutParams.height = SysUtils.dip2px(220f)
            mBinding.recyclerView.layoutManager = layoutManager
            mBinding.recyclerView.adapter =
                SBTaskAdapter(allTasks, object : TaskItemOnClickListener {
                    override fun onItemClick(v: View?, data: TasksItem) {
                        when (data.taskCategory) {
                            SBT_TASK_CHAT -> {
                                MainActivity.start(context, MainActivity.TAB_SESSION)
                            }
                            SBT_TASK_COMMENT -> {
                                MainActivity.start(context, MainActivity.TAB_HOME)
                            }
                            SBT_TASK_GIFT -> {
                                MainActivity.start(context, MainActivity.TAB_SESSION)
                            }
                            else -> {}
                        }
                    }
                })
        }
    }

}
