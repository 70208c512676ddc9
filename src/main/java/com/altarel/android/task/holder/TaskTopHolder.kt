/*
 * Shows the wallet balances as a horizontal list in the task page header. The holder owns
 * listData, on which its TaskBalanceAdapter was built, so setData and showEmptyWhenNoData refill
 * that same list in place and then notify the adapter. Fresh WalletCurrency data also writes the
 * spark and heart remains to the TaskUtils balance cache, and a section without data reads that
 * cache back instead. MItemDecoration adds the spacing between items.
 */
package com.altarel.android.task.holder

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.altarel.android.task.R
import com.altarel.android.task.adapter.TaskBalanceAdapter
import com.altarel.android.task.model.RewardType
import com.altarel.android.task.model.TaskBalance
import com.altarel.android.task.model.TaskBalanceTypeEnum
import com.altarel.android.task.model.TaskSection
import com.altarel.android.task.model.TaskSectionBalance
import com.altarel.android.task.utils.TaskUtils
import com.altarel.base.log.RLog
import com.altarel.base.pojo.resp.WalletCurrency
import com.altarel.base.utils.GsonUtils
import com.altarel.base.utils.SysUtils
import com.altarel.base.widgets.SmoothScrollLayoutManager
import com.altarel.base.widgets.recycler.BaseViewHolder

class TaskTopHolder(itemView: View) : BaseViewHolder(itemView), View.OnClickListener {
    private var tag: String = "TaskTopHolder"

    // 头部余额
    var listData: MutableList<TaskBalance> = mutableListOf()
    private var balanceRecycler: RecyclerView? = null                             //balance recyclerview
    private var balances: TaskSectionBalance? = null
    private var adapter: TaskBalanceAdapter? = null

    init {
        balanceRecycler = itemView.findViewById(R.id.balance_recycler)
        // The adapter holds this exact list instance, so the list has to be mutated in place
        // rather than reassigned for changes to appear.
        adapter = TaskBalanceAdapter(listData)
        balanceRecycler?.layoutManager = SmoothScrollLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        balanceRecycler?.addItemDecoration(MItemDecoration())
        balanceRecycler?.adapter = adapter
    }

    fun setData(taskData : TaskSection){
        RLog.e(tag, "setData ${(taskData.data == null)}")
        if(taskData.data == null){
            showEmptyWhenNoData()
            return;
        }
        RLog.e(tag, "taskData.data " + GsonUtils.toJsonString(taskData.data))
        // This is an unchecked cast, so data of any other type throws ClassCastException.
        val bean = taskData.data as WalletCurrency
        listData.clear()
        // Spark is listed first and heart second, and a missing remain shows as "0.00".
        listData.add(TaskBalance("",TaskBalanceTypeEnum.SPARK.value,bean?.spark?.remain ?: "0.00",0))
        listData.add(TaskBalance("",TaskBalanceTypeEnum.HEART.value,bean?.heart?.remain ?: "0.00",0))
        adapter?.notifyDataSetChanged()
        // A missing remain is cached as an empty string, unlike the "0.00" shown in the list.
        TaskUtils.cacheBalance(RewardType.SPARK.value,bean?.spark?.remain ?: "")
        TaskUtils.cacheBalance(RewardType.HEART.value,bean?.heart?.remain ?: "")
    }

    private fun showEmptyWhenNoData(){
        listData.clear()
        // The fallback lists heart before spark, the reverse of setData's order, and the values
        // come from whatever an earlier setData cached.
        listData.add(TaskBalance("",TaskBalanceTypeEnum.HEART.value,
            TaskUtils.getBalanceCache(RewardType.HEART.value),0))
        listData.add(TaskBalance("",TaskBalanceTypeEnum.SPARK.value,
            TaskUtils.getBalanceCache(RewardType.SPARK.value),0))
        adapter?.notifyDataSetChanged()

    }

    override fun onClick(v: View?) {}


    /**
     * recycler列表间距
     */

    inner class MItemDecoration: RecyclerView.ItemDecoration(){
        /**
         * The first item gets no left offset and every later item gets 7dp converted to pixels, so
         * gaps appear only between items.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            when{
                parent.getChildAdapterPosition(view) == 0 -> {
                    outRect.left = 0
                }
                else -> outRect.left = SysUtils.dip2px(parent.context,7f)
            }
        }
    }
}
