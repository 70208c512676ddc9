/*
 * Lays out TaskBalance cells, resizing positions 0 and 1 so that they split a screen-based width
 * in a 133:211 ratio. Any later position keeps the width its holder was inflated with. Holders are
 * recycled, so each one's original width is stored in a weak map on its first bind, which lets a
 * holder reused at position 2 or beyond be restored. After sizing, the data goes to
 * TaskBalanceHolder.setData.
 */
package com.altarel.android.task.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import java.util.WeakHashMap

import androidx.recyclerview.widget.RecyclerView

import com.altarel.android.task.R
import com.altarel.android.task.holder.TaskBalanceHolder
import com.altarel.android.task.model.TaskBalance
import com.altarel.base.utils.SysUtils

class TaskBalanceAdapter(var balances: List<TaskBalance> = emptyList()) :RecyclerView.Adapter<TaskBalanceHolder>(){

    /**
     * Computed once when the adapter is created, as the screen width minus 31dp.
     */
    private var itemWidth = SysUtils.getScreenWidth() - SysUtils.dip2px(31F)

    /**
     * Weak keys let holders that RecyclerView discards be garbage-collected along with their
     * entries.
     */
    private val defaultWidths = WeakHashMap<TaskBalanceHolder, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskBalanceHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_task_balance_item,null)
        return TaskBalanceHolder(view)
    }

    override fun onBindViewHolder(holder: TaskBalanceHolder, position: Int) {
        val layoutParams = holder.root?.getLayoutParams()
        // getOrPut stores the width only the first time a holder is bound, so a width later
        // overwritten for position 0 or 1 never replaces the original.
        val defaultWidth = layoutParams?.let { defaultWidths.getOrPut(holder) { it.width } }
        when (position) {
            0 -> {
                // Because 133 + 211 = 344, the two cells together fill itemWidth. For example,
                // with itemWidth 1000 the integer division gives 386 here and 613 below, with a
                // pixel lost to rounding.
                layoutParams?.width = itemWidth * 133 / 344
            }
            1 -> {
                layoutParams?.width = itemWidth * 211 / 344
            }
            else -> {
                defaultWidth?.let { layoutParams?.width = it }
            }
        }
        // The params are assigned back so that the view applies the changed width.
        holder.root?.layoutParams = layoutParams
        holder.setData(balances.get(position))
    }

    override fun getItemCount(): Int {
        return balances.size
    }
}
