package com.altarel.android.task.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.altarel.android.task.R
import com.altarel.base.pojo.resp.ProductInfo

/**
 * The spark products to buy: coins and store price each; a tap hands the product to the listener.
 */
class SparkBuyAdapter(val datas: List<ProductInfo>?) : RecyclerView.Adapter<SparkBuyAdapter.ViewHolder>() {

    interface OnSparkBuyInfoSelectedListener {
        fun onSparkBuyInfoSelected(info: ProductInfo?)
    }

    private var listener: OnSparkBuyInfoSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.task_item_spark_buy, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = datas!![position]
        holder.likeNum.text = info.coins.toString()
        holder.likePrice.text = info.likePrice
        holder.itemView.setOnClickListener { listener?.onSparkBuyInfoSelected(info) }
    }

    override fun getItemCount(): Int = datas?.size ?: 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var likeNum: TextView = itemView.findViewById(R.id.like_num)
        var likePrice: TextView = itemView.findViewById(R.id.like_item_price)
    }

    fun setLikeBuyInfoSelectedListener(listener: OnSparkBuyInfoSelectedListener) {
        this.listener = listener
    }
}
