/*
 * Binds one RecyclerView row per Category, showing its name and placing its labels into a
 * LabelsView. While text is supplied for each label, the views of labels already marked selected
 * in the model are set selected. Selection changes from the LabelsView are written back into the
 * Label objects, and the shared labels object is passed to the listener. A new selection is
 * refused when findSelectedSize on labels is already 20 or more; the label view is then unselected
 * and a red snack is shown.
 */
package com.altarel.profile.pages.loginedit.adapter

import android.widget.TextView
import com.altarel.base.log.RLog
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.pojo.soul.Category
import com.altarel.base.pojo.soul.Label
import com.altarel.base.pojo.soul.Labels
import com.altarel.base.pojo.soul.findSelectedSize
import com.altarel.base.widgets.LabelsView
import com.altarel.profile.R
import com.altarel.profile.databinding.ItemLabelTypeBinding

class LabelProfileTypeAdapter(
    var category: MutableList<Category>,
    val labels: Labels,
    private val onItemSelectedListener: LabelProfileAdapter.OnItemSelectedListener?
) :
    BaseAdapter<ItemLabelTypeBinding, LabelProfileTypeAdapter.ViewHolder>() {
    override fun getLayoutId(): Int {
        return R.layout.item_label_type
    }

    override fun createViewHolder(binding: ItemLabelTypeBinding): ViewHolder {
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (category.isNullOrEmpty()) {
            return
        }

        if (position >= category.size || position < 0) {
            return
        }
        // This local shadows the category list field for the rest of the method.
        val category = category[position]
        holder.dataBinding.typeName.text = category.category
        val list = category?.labels
        // A category with null labels leaves typeLabels as it was.
        if (list != null) {
            holder.dataBinding.typeLabels

                .setLabels(list,object : LabelsView.LabelTextProvider<Label> {
                    // Sets a label view selected only when its Label is selected and never clears
                    // a selection here. It returns null text for a null label.
                    override fun getLabelText(view: TextView?, pos: Int, label: Label?): CharSequence? {
                        if (label != null) {
                            if (label.isSelected){
                                holder.dataBinding.typeLabels.setLabelSelect(
                                    view,
                                    true
                                )
                            }
                        }
                        return label?.label
                    }

                })

            holder.dataBinding.typeLabels.setOnLabelSelectChangeListener(object :
                LabelsView.OnLabelSelectChangeListener {

                override fun onLabelSelectChange(labelView: TextView?, data: Any?, isSelect: Boolean, position: Int) {
                    RLog.d("onLabelSelectChange", "isSelect =  $isSelect")
                    // position indexes the same list given to setLabels above.
                    val item: Label = list[position]
                    // at most 20 labels may be selected
                    if (labels.findSelectedSize() >= 20 && isSelect) {
                        // The count is taken before item.isSelected changes, so it excludes the
                        // label being selected. With 19 selected the selection is allowed and
                        // makes 20; with 20 it is refused. Deselection skips the check.
                        val baseDBActivity =
                            if (holder.dataBinding.typeLabels.context is BaseDBActivity<*, *>) holder.dataBinding.typeLabels.context as BaseDBActivity<*, *> else null
                        baseDBActivity?.showRedSnack(holder.itemView.context?.getString(R.string.profile_label_limit_tip))
                        // On refusal only the TextView is unselected; item keeps its previous flag
                        // and the listener is not called.
                        labelView?.isSelected=false
                    } else {
                        // The change goes into the Label shared with labels, so the count used by
                        // later checks includes it.
                        item.isSelected = isSelect
                        onItemSelectedListener?.onItemSelected(labels)
                    }
                }

            })

        }
    }

    override fun getItemCount(): Int {
        return category.size
    }

    inner class ViewHolder(dataBinding: ItemLabelTypeBinding) :
        BaseViewHolder<ItemLabelTypeBinding>(dataBinding)

}
