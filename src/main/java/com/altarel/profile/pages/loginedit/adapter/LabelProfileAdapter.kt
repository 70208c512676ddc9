/*
 * Binds one text-only RecyclerView row per Label in label, marking both the row layout and the
 * name as selected when the label is. A tap flips isSelected on the Label itself, mirrors it onto
 * the views, and passes labels to the listener. Once findSelectedSize on labels is 20 or more, new
 * selections are refused and a red snack is shown.
 */
package com.altarel.profile.pages.loginedit.adapter

import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.pojo.soul.Label
import com.altarel.base.pojo.soul.Labels
import com.altarel.base.pojo.soul.findSelectedSize
import com.altarel.profile.R
import com.altarel.profile.databinding.ItemLabelTypeLabelBinding

class LabelProfileAdapter(
    var label: MutableList<Label>,
    val labels: Labels,
    private val onItemSelectedListener: OnItemSelectedListener?
) :
    BaseAdapter<ItemLabelTypeLabelBinding, LabelProfileAdapter.ViewHolder>() {
    override fun getLayoutId(): Int {
        return R.layout.item_label_type_label
    }

    override fun createViewHolder(binding: ItemLabelTypeLabelBinding): ViewHolder {
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (label.isNullOrEmpty()) {
            return
        }

        // Out-of-range positions bind nothing and keep the row's previous content and click
        // listener.
        if (position >= label.size || position < 0) {
            return
        }
        val item = label[position]
        holder.dataBinding.labelName.text = item.label
        holder.dataBinding.layout.isSelected = item.isSelected
        holder.dataBinding.labelName.isSelected = item.isSelected
        holder.itemView.setOnClickListener {
            // at most 20 labels may be selected
            if (labels.findSelectedSize() >= 20 && !item.isSelected) {
                // Only selecting is limited; deselecting passes at any count. With 19 selected, a
                // tap on an unselected label makes 20, and the next such tap is refused. No snack
                // is shown if the context is not a BaseDBActivity.
                val baseDBActivity =
                    if (holder.itemView.context is BaseDBActivity<*, *>) holder.itemView.context as BaseDBActivity<*, *> else null
                baseDBActivity?.showRedSnack(holder.itemView.context?.getString(R.string.profile_label_limit_tip))
                return@setOnClickListener
            }
            // The model changes before the listener call, so the listener sees the updated
            // selection.
            item.isSelected = !item.isSelected
            holder.dataBinding.layout.isSelected = item.isSelected
            holder.dataBinding.labelName.isSelected = item.isSelected
            onItemSelectedListener?.onItemSelected(labels)
        }
    }

    override fun getItemCount(): Int {
        return label.size
    }

    inner class ViewHolder(dataBinding: ItemLabelTypeLabelBinding) :
        BaseViewHolder<ItemLabelTypeLabelBinding>(dataBinding)

    interface OnItemSelectedListener {
        fun onItemSelected(data: Labels?)
    }
}
