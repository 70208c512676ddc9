/*
 * Lists the tasks of one booster group inside its card, one row per TasksItem. onBindViewHolder
 * gives bindData the item, the shared listener and whether the row is the last. bindData then
 * fills the texts and shows either an achieved tag or a go button. It also hides the divider under
 * the final row.
 */
package com.altarel.sbt.pages.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.altarel.sbt.R
import com.altarel.sbt.model.TasksItem

import java.util.ArrayList

class SBTBoosterTaskAdapter(private val datas: ArrayList<TasksItem>, private val listener: TaskItemOnClickListener) : RecyclerView.Adapter<SBTBoosterTaskAdapter.SBTBoosterTask>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SBTBoosterTask {
        return SBTBoosterTask(LayoutInflater.from(parent.context).inflate(R.layout.adapter_sbt_booster_child_item, parent, false))
    }

    override fun onBindViewHolder(holder: SBTBoosterTask, position: Int) {
        // True only for the final index, e.g. index 2 of 3 items; an empty list binds no rows at
        // all.
        holder.bindData(datas[position], listener, position == datas.size - 1)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    class SBTBoosterTask(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView? = null
        var content: TextView? = null
        var go: TextView? = null
        var iv: ImageView? = null
        var line: View? = null
        var achieved: TextView? = null

        init {
            title = itemView.findViewById(R.id.title)
            content = itemView.findViewById(R.id.content)
            go = itemView.findViewById(R.id.go)
            iv = itemView.findViewById(R.id.iv_logo)
            line = itemView.findViewById(R.id.line)
            achieved = itemView.findViewById(R.id.achieved)
        }

        fun bindData(data: TasksItem, listener: TaskItemOnClickListener, lastItem: Boolean) {
            title?.text = data.taskType
            content?.text =data.taskPoint
            // Only taskStatus 1 counts as achieved; any other value hides the tag.
            achieved?.visibility = if (data.taskStatus == 1) View.VISIBLE else View.GONE
            // The go button is hidden for achieved tasks and for the "Get Followers & Likes"
            // category even when not achieved. Only a visible button gets a click handler, which
            // passes the tapped view and this task to the listener.
            if(data.taskStatus == 1 || data.category == "Get Followers & Likes" ) {
                go?.visibility = View.GONE
            } else {
                go?.visibility = View.VISIBLE
                go?.setOnClickListener {
                   listener.onItemClick(it,data)
                }
            }
            // INVISIBLE keeps the last row's divider space while hiding the line, so every row
            // keeps the same height.
            line?.visibility = if (lastItem) View.INVISIBLE else View.VISIBLE
        }
    }
}
