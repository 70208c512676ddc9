/*
 * Lists countries by their English name and passes the tapped Country to the listener. Binding
 * skips positions outside the current list, so an empty or shorter list shows nothing rather than
 * throwing.
 */
package com.altarel.profile.pages.loginedit.adapter

import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.profile.R
import com.altarel.profile.databinding.ItemSelectionLocationBinding
import com.altarel.profile.pages.loginedit.model.Country

class LocationAdapter(var location: List<Country>, val onItemSelectedListener: OnItemSelectedListener?) :
    BaseAdapter<ItemSelectionLocationBinding, LocationAdapter.ViewHolder>() {
    interface OnItemSelectedListener {
        fun onItemSelected(country: Country)
    }

    override fun getLayoutId(): Int = R.layout.item_selection_location

    override fun createViewHolder(binding: ItemSelectionLocationBinding): ViewHolder {
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (location.isEmpty()) {
            return
        }
        if (position >= location.size || position < 0) {
            return
        }
        val country = location[position]
        holder.dataBinding.countryName.text = country.labelEn
        // The click handler captures the country bound at this position; each rebind replaces it.
        holder.itemView.setOnClickListener {
            onItemSelectedListener?.onItemSelected(country)
        }
    }

    override fun getItemCount(): Int = location.size

    inner class ViewHolder(dataBinding: ItemSelectionLocationBinding) :
        BaseViewHolder<ItemSelectionLocationBinding>(dataBinding)
}
