/*
 * Binds swap transactions to list rows. Each row shows the swapped amount with a " Gold Token"
 * suffix, the formatted update time, and the minimum received amount with its target coin.
 */
package com.altarel.wallet.activitys.transaction.adapter

import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.utils.SysUtils
import com.altarel.base.utils.formatutil.TypeConversionUtils
import com.altarel.wallet.R
import com.altarel.wallet.databinding.WalletItemTransactionSwapBinding
import com.altarel.wallet.pojo.resp.WalletTransactionDetails

class WalletTransactionSwapAdapter (
    val transcationInfo: ArrayList<WalletTransactionDetails>?
) : BaseAdapter<WalletItemTransactionSwapBinding, WalletTransactionSwapAdapter.ViewHolder>(){
    private val goldToken = " Gold Token"

    override fun getLayoutId(): Int {
        return  R.layout.wallet_item_transaction_swap
    }

    override fun createViewHolder(binding: WalletItemTransactionSwapBinding): ViewHolder {
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null or empty list binds nothing, which matches getItemCount returning 0.
        if(transcationInfo.isNullOrEmpty()){
            return
        }
        if(position > transcationInfo.size || position < 0){
            return;
        }
        val itemData = transcationInfo[position]
        holder.dataBinding.coin.setText(itemData.transAmount + goldToken)
        holder.dataBinding.time.setText( SysUtils.formatTimeFull( TypeConversionUtils.convertToLong(itemData.transUpdateTs, 0)))
        // An unparseable or missing value falls back to 0.0 and is then treated as non-negative.
        val amount: Double = TypeConversionUtils.convertToDouble(itemData.transAmountMinReceived, 0.0)
        // A negative amount already carries its own "-" sign, so only values of zero or more get a
        // "+" prefix. For example, "5" shows as "+5 <coin>" and "-2" as "-2 <coin>".
        if(amount < 0){
            holder.dataBinding.amount.setText(itemData.transAmountMinReceived + " " +itemData.transSwapToCoin)
        }else{
            holder.dataBinding.amount.setText("+" + itemData.transAmountMinReceived + " " +itemData.transSwapToCoin)
        }

    }
    override fun getItemCount(): Int {
        return transcationInfo?.size ?: 0
    }

    inner class ViewHolder(dataBinding: WalletItemTransactionSwapBinding) :
        BaseViewHolder<WalletItemTransactionSwapBinding>(dataBinding) {

    }
}
