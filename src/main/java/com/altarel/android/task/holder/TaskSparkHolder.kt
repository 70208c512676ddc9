/*
 * Shows a three-column grid of spark products inside one list item. setData reads a ProductList
 * from the section and hides the item when that list is null or empty. Otherwise it installs a new
 * SparkBuyAdapter, whose selection callback passes through this holder to the listener supplied
 * along with the data.
 */
package com.altarel.android.task.holder

import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.altarel.android.task.R
import com.altarel.android.task.adapter.SparkBuyAdapter
import com.altarel.android.task.model.TaskSection
import com.altarel.base.pojo.resp.ProductInfo
import com.altarel.base.pojo.resp.ProductList
import com.altarel.base.widgets.recycler.BaseViewHolder

class TaskSparkHolder(itemView: View) : BaseViewHolder(itemView), View.OnClickListener,
    SparkBuyAdapter.OnSparkBuyInfoSelectedListener {

    private var tag: String = "TaskSparkHolder"
    private val SPAN_COUNT = 3

    private var rvSpark: RecyclerView? = null
    private var data: ProductList? = null
    private var listener: SparkBuyAdapter.OnSparkBuyInfoSelectedListener? = null
    private var root: View? = null

    init {
        rvSpark = itemView.findViewById(R.id.rv_spark)
        root = itemView.findViewById(R.id.root)

        rvSpark?.layoutManager = GridLayoutManager(itemView.context, SPAN_COUNT)

        // Two decorations, one per orientation, each take their own drawable when the context
        // resolves it, and they are added once in init so that rebinding does not stack them.
        val horizontalDecoration =
            DividerItemDecoration(itemView.context, DividerItemDecoration.HORIZONTAL)
        itemView.context?.getDrawable(R.drawable.task_shape_spark_item_horizontal_bg)?.let {
            horizontalDecoration.setDrawable(it)
        }

        val verticalDecoration =
            DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL)
        itemView.context?.getDrawable(R.drawable.task_shape_buy_item_vertical_bg)?.let {
            verticalDecoration.setDrawable(it)
        }

        rvSpark?.addItemDecoration(horizontalDecoration)
        rvSpark?.addItemDecoration(verticalDecoration)
    }

    fun setData(taskSection: TaskSection?, listener: SparkBuyAdapter.OnSparkBuyInfoSelectedListener?) {
        // as? yields null for any other data type, which then hides the item below.
        this.data = taskSection?.data as? ProductList
        // The listener is stored before the empty check, so it is replaced even when nothing is
        // shown.
        this.listener = listener
        if (data?.productList.isNullOrEmpty()) {
            root?.visibility = View.GONE
            return
        }
        root?.visibility = View.VISIBLE
        // A new adapter is built on every bind instead of the previous one being updated.
        val adapter = SparkBuyAdapter(data?.productList)
        adapter.setLikeBuyInfoSelectedListener(this)
        rvSpark?.adapter = adapter

    }

    override fun onClick(v: View?) {}
    /**
     * Forwards the selection unchanged, and does nothing when no listener was given.
     */
    override fun onSparkBuyInfoSelected(info: ProductInfo?) {
        listener?.onSparkBuyInfoSelected(info)
    }
}
