/*
 * Shows booster task groups as a vertical list of collapsible cards, each with its own nested list
 * of tasks. The holder looks up its views, wires the toggle area and gives the inner list a
 * vertical layout manager once. onBindViewHolder then hands each BoosterItem, its position and the
 * shared listener to bindData. bindData sets the title and category icon, gives the inner list a
 * new SBTBoosterTaskAdapter over the item's booster tasks and resets the card's open state. Task
 * taps from every inner list reach the one listener passed in here.
 */
package com.altarel.sbt.pages.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.altarel.sbt.R
import com.altarel.sbt.model.BoosterItem
import com.altarel.sbt.model.SBT_TASK_AVATAR
import com.altarel.sbt.model.SBT_TASK_FOLLOW
import com.altarel.sbt.model.SBT_TASK_PROFILE
import com.altarel.sbt.model.SBT_TASK_REFER
import com.altarel.sbt.model.SBT_TASK_VERIFY

import java.util.ArrayList

class SBTBoosterAdapter(
    private val datas: ArrayList<BoosterItem>,
    private val listener: TaskItemOnClickListener
) :
    RecyclerView.Adapter<SBTBoosterAdapter.SBTBoosterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SBTBoosterViewHolder {
        return SBTBoosterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_sbt_booster_item, parent, false))
    }

    override fun onBindViewHolder(holder: SBTBoosterViewHolder, position: Int) {
        holder.bindData(datas[position], position, listener)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Holds the views of one group card; each field is looked up once and stays null if the layout
     * lacks that id, and each use is guarded against that.
     */
    class SBTBoosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView? = null
        var recyclerView: RecyclerView? = null
        var iv: ImageView? = null
        var open: ImageView? = null
        var openContainer: View? = null

        init {
            title = itemView.findViewById(R.id.title)
            recyclerView = itemView.findViewById(R.id.recyclerview)
            iv = itemView.findViewById(R.id.iv_logo)
            open = itemView.findViewById(R.id.open)
            openContainer = itemView.findViewById(R.id.open_container)
            // Toggles the task list and rotates the arrow accordingly
            openContainer?.setOnClickListener {
                // Visibility is the only open or closed state kept; GONE frees the inner list's
                // space, and the arrow sits at 270 degrees when open and 0 when closed.
                if (recyclerView?.visibility == View.VISIBLE) {
                    recyclerView?.visibility = View.GONE
                    open?.rotation = 0f
                } else {
                    recyclerView?.visibility = View.VISIBLE
                    open?.rotation = 270f
                }
            }
            // Done once per holder rather than in bindData, so a recycled card keeps its layout
            // manager and only its adapter changes; nested scrolling is off so scroll gestures go
            // to the outer list.
            val linearLayoutManager = LinearLayoutManager(itemView.context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            recyclerView?.layoutManager = linearLayoutManager
            recyclerView?.isNestedScrollingEnabled = false
        }

        fun bindData(data: BoosterItem, position: Int, listener: TaskItemOnClickListener) {
            title?.text = data.category
            // The non-null checks below rely on this test, since iv is null when the layout has no
            // iv_logo.
            if (iv != null) {
                // Icon by booster task category code
                when (data.taskCategory) {
                    SBT_TASK_REFER -> {
                        iv!!.setImageResource(R.mipmap.sbt_ic_verify)
                    }
                    SBT_TASK_VERIFY -> {
                        iv!!.setImageResource(R.mipmap.sbt_ic_refer)
                    }
                    SBT_TASK_PROFILE -> {
                        iv!!.setImageResource(R.mipmap.sbt_ic_profile)
                    }
                    SBT_TASK_FOLLOW -> {
                        iv!!.setImageResource(R.mipmap.sbt_ic_follow_like)
                    }
                    SBT_TASK_AVATAR -> {
                        iv!!.setImageResource(R.mipmap.sbt_ic_avatar)
                    }
                    else -> {
                        // Resource id 0 clears the image, so a recycled card with an unknown
                        // category does not keep the previous card's icon.
                        iv!!.setImageResource(0)
                    }
                }
            }
            // A new inner adapter is built on each bind, so a recycled card always lists this
            // item's tasks.
            recyclerView?.adapter = SBTBoosterTaskAdapter(data.booster, listener)
            // The open state is reset on every bind: position 0 opens and all others close. A card
            // opened by hand, such as the third one, shows closed again once it scrolls out and
            // back.
            if (position == 0) {
                recyclerView?.visibility = View.VISIBLE
                open?.rotation = 270f
            } else {
                recyclerView?.visibility = View.GONE
                open?.rotation = 0f
            }
        }
    }
}
