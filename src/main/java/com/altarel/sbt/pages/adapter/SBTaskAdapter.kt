/*
 * Shows a flat list of chat, comment and gift tasks, one row per TasksItem. Each bind logs the
 * category and clears the point text. It then fills the text and icon by category. Finally it
 * shows either a done status or a go button whose tap passes the view and the task to the shared
 * TaskItemOnClickListener.
 */
package com.altarel.sbt.pages.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.altarel.base.log.RLog
import com.altarel.sbt.R
import com.altarel.sbt.model.SBT_TASK_CHAT
import com.altarel.sbt.model.SBT_TASK_COMMENT
import com.altarel.sbt.model.SBT_TASK_GIFT
import com.altarel.sbt.model.TasksItem

import java.util.ArrayList

class SBTaskAdapter(private val datas: ArrayList<TasksItem>, private val listener: TaskItemOnClickListener) :
    RecyclerView.Adapter<SBTaskAdapter.SBTaskViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SBTaskViewHolder {
        return SBTaskViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_sbt_task_item, parent, false))
    }

    override fun onBindViewHolder(holder: SBTaskViewHolder, position: Int) {
        holder.bindData(datas[position], listener)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    class SBTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView? = null
        var content: TextView? = null
        var status: TextView? = null
        var go: TextView? = null
        var iv: ImageView? = null

        init {
            title = itemView.findViewById(R.id.title)
            content = itemView.findViewById(R.id.content)
            status = itemView.findViewById(R.id.status)
            go = itemView.findViewById(R.id.go)
            iv = itemView.findViewById(R.id.iv_logo)
        }

        fun bindData(data: TasksItem, listener: TaskItemOnClickListener) {
            title?.text = data.taskType
            RLog.d("SBTaskAdapter", data.taskCategory.toString())
            // Cleared first so a recycled row whose category matches no branch shows no old point
            // text; its icon, though, is left unchanged.
            content?.text = ""
            when (data.taskCategory) {
                SBT_TASK_CHAT -> {
                    RLog.d("SBTaskAdapter", "SBT_TASK_CHAT")
                    // TextUtils.isEmpty treats null as empty, so the text then stays blank.
                    // Otherwise "50" shows as "50 Points".
                    if(!TextUtils.isEmpty(data.taskPoint)) {
                        content?.text = "${data.taskPoint} Points"
                    }
                    iv?.setImageResource(R.mipmap.sbt_ic_chat)
                }

                SBT_TASK_COMMENT -> {
                    RLog.d("SBTaskAdapter", "SBT_TASK_COMMENT")
                    if(!TextUtils.isEmpty(data.taskPoint)) {
                        content?.text = "${data.taskPoint} Points"
                    }
                    iv?.setImageResource(R.mipmap.sbt_ic_comment)
                }

                SBT_TASK_GIFT -> {
                    RLog.d("SBTaskAdapter", "SBT_TASK_GIFT")
                    // Unlike the branches above, the point value is shown as it stands, with no
                    // empty check and no " Points" suffix.
                    content?.text = data.taskPoint.toString()
                    iv?.setImageResource(R.mipmap.sbt_ic_gift)
                }

            }

            // Status 1 shows the done label and hides go. Any other value hides the label with
            // INVISIBLE, which keeps its space so the row layout stays steady.
            if (data.taskStatus == 1) {
                status?.visibility = View.VISIBLE
                go?.visibility = View.GONE
            } else {
                status?.visibility = View.INVISIBLE
                go?.visibility = View.VISIBLE
                // The handler is set only on rows that are not done, and done rows hide go, so a
                // handler left from recycling cannot be tapped there.
                go?.setOnClickListener {
                    listener.onItemClick(it, data)
                }
            }
        }
    }
}
