/*
 * Binds a list of Record items to rows showing the event title, the formatted timestamp and the
 * amount, coloured by its sign. The fragment keeps this same list and appends later pages to it,
 * then calls notifyDataSetChanged. A null list gives zero rows and binds nothing.
 */
package com.altarel.wallet.activitys.record.adapter

import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.utils.SysUtils
import com.altarel.base.utils.formatutil.TypeConversionUtils
import com.altarel.wallet.R
import com.altarel.wallet.activitys.record.bean.Record
import com.altarel.wallet.databinding.WalletItemRecordBinding

class WalletRecordAdapter(val recordInfo: ArrayList<Record>?) :
    BaseAdapter<WalletItemRecordBinding, WalletRecordAdapter.ViewHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.wallet_item_record
    }

    override fun createViewHolder(binding: WalletItemRecordBinding): ViewHolder {
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (recordInfo.isNullOrEmpty()) {
            return
        }
        if (position <= recordInfo.size && position >= 0) {
            val transactionRecord = recordInfo[position]

            holder.dataBinding.title.text = transactionRecord.transEvent
            holder.dataBinding.time.text = SysUtils.formatTimeFull(transactionRecord.transTs)
            // The amount is read as a double with 0.0 passed as the default. "-5.00" is below
            // zero, so it takes the secondary colour and is shown as is. "12" takes the other
            // branch and becomes "+12".
            if (TypeConversionUtils.convertToDouble(transactionRecord.transAmount, 0.0) < 0) {
                holder.dataBinding.amount.setTextColor(
                    holder.dataBinding.root.context.resources.getColor(
                        com.altarel.base.R.color.textSecondary
                    )
                )
                holder.dataBinding.amount.text = transactionRecord.transAmount
            } else {
                holder.dataBinding.amount.setTextColor(
                    holder.dataBinding.root.context.resources.getColor(
                        com.altarel.base.R.color.color_FFBA6F
                    )
                )
                // A null amount stays null here instead of becoming "+null".
                holder.dataBinding.amount.text = transactionRecord.transAmount?.let { "+$it" }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, which keeps onBindViewHolder from being called.
        return recordInfo?.size ?: 0
    }

    inner class ViewHolder(dataBinding: WalletItemRecordBinding) :
        BaseViewHolder<WalletItemRecordBinding>(dataBinding)
}
