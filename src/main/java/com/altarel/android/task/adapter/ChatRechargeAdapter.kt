/*
 * Shows ProductInfo items as selectable recharge cards, each giving a coin count and a price.
 * Tapping a card first reports the item to the optional listener, which uses SparkBuyAdapter's
 * selection interface. It then marks only that item as selected and redraws every row. The
 * selection lives in the ProductInfo objects of the list passed in, so the caller's items are
 * changed. On each bind, isSelected picks the card background and decides whether the price label
 * keeps the background it was inflated with.
 */
package com.altarel.android.task.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.altarel.android.task.R
import com.altarel.base.pojo.resp.ProductInfo

class ChatRechargeAdapter(val datas: List<ProductInfo>) :
    RecyclerView.Adapter<ChatRechargeAdapter.ViewHolder>() {

    var listener: SparkBuyAdapter.OnSparkBuyInfoSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.task_item_chat_recharge, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = datas[position]
        holder.likeNum.text = info.coins.toString()
        holder.likePrice.text = info.likePrice
        holder.itemView.setOnClickListener {
            // The listener sees the item before the selection flags change, so at that moment it
            // still has its old isSelected value.
            listener?.onSparkBuyInfoSelected(datas[position])
            updateSelect(position)
        }
        if (info.isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.ic_task_shape_chat_recharge_selected_bg)
            // This puts back the background the price label had when it was inflated, which the
            // holder saved, because an earlier unselected bind may have cleared it.
            holder.likePrice.background = holder.likePriceBg
        } else {
            holder.itemView.setBackgroundResource(R.drawable.task_shape_chat_recharge_normal_bg)
            // Resource id 0 removes the label's background entirely.
            holder.likePrice.setBackgroundResource(0)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var likeNum: TextView = itemView.findViewById(R.id.like_num)
        var likePrice: TextView = itemView.findViewById(R.id.like_item_price)
        /**
         * This is read once at construction, before any bind can clear the label, so it always
         * holds the layout's own drawable.
         */
        val likePriceBg = likePrice.background
    }

    fun setLikeBuyInfoSelectedListener(listener: SparkBuyAdapter.OnSparkBuyInfoSelectedListener) {
        this.listener = listener
    }

    private fun updateSelect(position: Int) {
        for (i in datas.indices) {
            // For a position inside the list, exactly one item ends up selected and all the others
            // are cleared.
            datas[i].isSelected = i == position
        }
        // Rows for both the old and the new selection change, and the old one is not tracked, so
        // the whole list is redrawn.
        notifyDataSetChanged()
    }
}
