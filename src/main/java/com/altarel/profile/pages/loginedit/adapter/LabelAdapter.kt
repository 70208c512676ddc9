/*
 * Binds one RecyclerView row per Label in label, showing its text, its icon when one is set, and
 * its selected state on both the row layout and the name. A tap flips the label's isSelected flag
 * in place, updates both views, and passes the whole labels object to the listener. Selecting is
 * refused once findSelectedSize on labels reaches 20; a red snack is shown instead.
 */
package com.altarel.profile.pages.loginedit.adapter

import android.text.TextUtils
import android.view.View
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.pojo.soul.Label
import com.altarel.base.pojo.soul.Labels
import com.altarel.base.pojo.soul.findSelectedSize
import com.altarel.base.utils.imageloader.ImageLoader
import com.altarel.profile.R
import com.altarel.profile.databinding.ItemLabelTypeLabelBinding

/**
 * label is the list shown by this adapter, while labels is what the 20-label limit is counted on
 * and what the listener receives.
 */
class LabelAdapter(
    var label: MutableList<Label>,
    val labels: Labels,
    private val onItemSelectedListener: OnItemSelectedListener?
) :
    BaseAdapter<ItemLabelTypeLabelBinding, LabelAdapter.ViewHolder>() {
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

        // Positions outside label bind nothing, leaving the row's previous text, state and click
        // listener as they were.
        if (position >= label.size || position < 0) {
            return
        }
        val item = label[position]
        holder.dataBinding.labelName.text = item.label
        holder.dataBinding.layout.isSelected = item.isSelected
        holder.dataBinding.labelName.isSelected = item.isSelected
        // An empty or null icon hides the image view, so a recycled row does not keep showing an
        // earlier icon.
        if (TextUtils.isEmpty(item.icon)) {
            holder.dataBinding.labelIcon.visibility = View.GONE
        } else {
            holder.dataBinding.labelIcon.visibility = View.VISIBLE
            ImageLoader.loadImageViewLoding(
                holder.itemView.context, item.icon, holder.dataBinding.labelIcon,
                R.drawable.profile_edit_label_default_icon,
                R.drawable.profile_edit_label_default_icon
            )
        }
        holder.itemView.setOnClickListener {
            // at most 20 labels may be selected
            if (labels.findSelectedSize() >= 20 && !item.isSelected) {
                // The snack appears only when the row's context is a BaseDBActivity; otherwise the
                // refused tap does nothing visible. With 20 selected, tapping an unselected label
                // leaves it unselected, while tapping a selected one deselects it and the count
                // drops to 19.
                val baseDBActivity =
                    if (holder.itemView.context is BaseDBActivity<*, *>) holder.itemView.context as BaseDBActivity<*, *> else null
                baseDBActivity?.showRedSnack(holder.itemView.context?.getString(R.string.profile_label_limit_tip))
                return@setOnClickListener
            }
            // The model flag is flipped before the listener runs, so the listener sees labels with
            // the new state.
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
