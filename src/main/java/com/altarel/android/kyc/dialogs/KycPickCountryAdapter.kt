/*
 * Feeds a list of KycCountryCode to HolderAdapter as rows. buildConvertView inflates each row,
 * buildHolder keeps that row's label view, and bindViewDatas writes the country's name into it.
 */
package com.altarel.android.kyc.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.altarel.android.kyc.R
import com.altarel.android.kyc.model.KycCountryCode
import com.altarel.base.pages.base.adapter.HolderAdapter

class KycPickCountryAdapter(context: Context, countries: List<KycCountryCode>) :
    HolderAdapter<KycCountryCode?, KycPickCountryAdapter.Holder?>(context, countries) {
    override fun buildConvertView(
        layoutInflater: LayoutInflater?,
        country: KycCountryCode?,
        position: Int
    ): View {
        // Inflates with no parent view and throws if the inflater is null.
        return layoutInflater!!.inflate(R.layout.kyc_pick_country_item, null)
    }

    override fun buildHolder(convertView: View?, country: KycCountryCode?, position: Int): Holder {
        return Holder(convertView)
    }

    override fun bindViewDatas(holder: Holder?, country: KycCountryCode?, position: Int) {
        // A null country or missing label leaves the text null or untouched rather than throwing.
        holder?.label?.text = country?.name
    }

    inner class Holder(convertView: View?) {
        var label: TextView?

        init {
            label = convertView?.findViewById<TextView>(R.id.label)
        }
    }
}
