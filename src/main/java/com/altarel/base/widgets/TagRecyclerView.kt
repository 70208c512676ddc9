/*
 * Shows a list of UserInterest tags in a RecyclerView, optionally followed by one trailing "add"
 * entry. setTagData builds the layout manager, two divider decorations and a TagAdapter on first
 * use, then copies the data into the adapter and redraws everything. The adapter picks a view type
 * for each entry from UserInterest.type, and TagViewHolder or AddViewHolder renders it. Clicks go
 * to the TagItemOnClickListener, which the view keeps so that an adapter created later still
 * receives it.
 */
package com.altarel.base.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.altarel.base.R
import com.altarel.base.pojo.UserInterest
import com.altarel.base.utils.LayoutManagerUtil
import com.altarel.base.utils.ViewUtil

class TagRecyclerView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0)
    : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Held here as well as on the adapter, because setTagData may create the adapter after the
     * listener is set and copies it over then.
     */
    var listener: TagItemOnClickListener? = null

    fun setTagItemOnClickListener(lis: TagItemOnClickListener) {
        this.listener = lis
        (adapter as? TagAdapter)?.listener = lis
    }

    fun setTagData(data: ArrayList<UserInterest>?, isAdd: Boolean) {
        // A null list without the add entry leaves the current contents untouched, while a null
        // list with isAdd still shows the add entry alone.
        if (data == null && !isAdd)
            return
        // Layout manager, dividers and adapter are created once, on the first call that gets past
        // the check above, and later calls reuse them.
        if (adapter == null) {
            layoutManager = LayoutManagerUtil.createLayoutManager(context, 2)
            val horizontalDecortation = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            val verticalDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            horizontalDecortation.setDrawable(resources.getDrawable(R.drawable.tag_horizontal_divider))
            verticalDecoration.setDrawable(resources.getDrawable(R.drawable.tag_vertical_divider))
            addItemDecoration(horizontalDecortation)
            addItemDecoration(verticalDecoration)
            adapter = TagAdapter()
        }

        (adapter as TagAdapter).setTagData(data, isAdd)
        (adapter as TagAdapter).listener = listener
        // Full refresh, since the adapter's whole list was replaced.
        adapter?.notifyDataSetChanged()
    }

    class TagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The adapter keeps its own copy of the entries, so changes to the caller's list show only
         * after the next setTagData.
         */
        private val datas = ArrayList<UserInterest>()
        var listener: TagItemOnClickListener? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_TAG) {
                val tagView = LayoutInflater.from(parent.context).inflate(R.layout.adpter_tag_item, parent, false)
                TagViewHolder(tagView)
            } else {
                val addView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_tag_add, parent, false)
                AddViewHolder(addView)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val interest = datas[position]
            // The position is captured at bind time, and the entry at position 0 never reaches the
            // listener. For example, with tags [A, B] plus the add entry, taps on B (1) and on add
            // (2) are reported but a tap on A is not.
            holder.itemView.setOnClickListener {
                if (position == 0) {
                    return@setOnClickListener
                }
                listener?.onItemClick(interest, position)
            }
            if (holder is TagViewHolder) {
                holder.setData(interest)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // UserInterest.type 1 marks the add entry and maps to TYPE_ADD (2), and every other
            // type maps to TYPE_TAG (1), so the two numberings differ.
            return if (datas[position].type == 1) {
                TYPE_ADD
            } else {
                TYPE_TAG
            }
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        fun setTagData(data: ArrayList<UserInterest>?, isAdd: Boolean) {
            datas.clear()
            if (data != null) {
                datas.addAll(data)
            }
            // The add entry is a blank UserInterest with type 1 and is always appended last.
            if (isAdd) {
                val interest = UserInterest()
                interest.type = 1
                datas.add(interest)
            }
        }

        companion object {
            const val TYPE_TAG = 1
            const val TYPE_ADD = 2
        }
    }

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var text: TextView? = view.findViewById(R.id.text)

        fun setData(data: UserInterest) {
            text?.text = data.label
            // Entries of type 2 are shown bold and all others normal.
            if (data.type == 2) {
                text?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                text?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }

    }

    class AddViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var text: TextView? = view.findViewById(R.id.text)
        /**
         * Runs once for each created holder, not on every bind.
         */
        init {
            ViewUtil.setTextColorGradient(text, null, null)
        }
    }

    interface TagItemOnClickListener {
        fun onItemClick(data: UserInterest, position: Int)
    }
}
