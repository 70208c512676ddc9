/*
 * Binds one row per category, showing its name and its labels in a LabelsView. Toggling a label
 * sets that label's isSelected flag, then passes the whole shared Labels object to the listener. A
 * new selection is refused once findSelectedSize on that shared object reaches 20, so the count
 * covers every category, not just the row being tapped.
 */
package com.altarel.profile.pages.loginedit.adapter

import android.widget.TextView
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.pojo.soul.Category
import com.altarel.base.pojo.soul.Label
import com.altarel.base.pojo.soul.Labels
import com.altarel.base.pojo.soul.findSelectedSize
import com.altarel.base.widgets.LabelsView
import com.altarel.profile.R
import com.altarel.profile.databinding.ItemLabelTypeTestBinding

class LabelTypeAdapter(
    var category: List<Category>,
    val labels: Labels,
    private val onItemSelectedListener: LabelAdapter.OnItemSelectedListener?,
) : BaseAdapter<ItemLabelTypeTestBinding, LabelTypeAdapter.ViewHolder>() {

    override fun getLayoutId(): Int = R.layout.item_label_type_test

    override fun createViewHolder(binding: ItemLabelTypeTestBinding): ViewHolder {
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (category.isEmpty()) {
            return
        }
        if (position >= category.size || position < 0) {
            return
        }
        val categoryModel: Category = category[position]
        holder.dataBinding.typeName.text = categoryModel.category
        // A category with null labels still shows its name but gets no labels and no selection
        // listener.
        val labels: ArrayList<Label> = categoryModel.labels ?: return
        // The lambda supplies the text for each label view; a null data item yields null text.
        holder.dataBinding.typeLabels.setLabels(labels) { label: TextView?, position: Int, data: Label? ->
            data?.label
        }
        holder.dataBinding.typeLabels.setOnLabelSelectChangeListener { labelView: TextView?, data: Any?, isSelect: Boolean, position: Int ->
            val it = labels[position]
            // At most 20 labels may be selected in total
            if ((this.labels.findSelectedSize() >= 20) && isSelect) {
                val context = holder.dataBinding.typeLabels.context
                // Outside a BaseDBActivity no message is shown, but the selection is still
                // rejected.
                if(context is BaseDBActivity<*, *>)
                context.showRedSnack(holder.dataBinding.root.context?.getString(R.string.profile_label_limit_tip))
                // The model is left unchanged, so the view's own toggle must be undone to keep
                // both in step.
                labelView?.isSelected = false
                return@setOnLabelSelectChangeListener
            }
            it.isSelected = isSelect
            // Called after the flag is set, so the listener always sees the updated selection.
            onItemSelectedListener?.onItemSelected(this.labels)
        }
    }

    override fun getItemCount(): Int = category.size

    inner class ViewHolder(dataBinding: ItemLabelTypeTestBinding) :
        BaseViewHolder<ItemLabelTypeTestBinding>(dataBinding)
}
