/*
 * Shows asset balances as selectable rows and highlights the row whose coin name matches
 * selectCoin, ignoring case. A tap reports the asset to the listener, stores its name as the new
 * selection and rebinds every row, so only one row stays highlighted. withSelectCoin sets the
 * starting selection and returns the adapter for chaining. The listener is read at tap time, so it
 * can be set before or after rows appear.
 */
package com.altarel.wallet.activitys.withdraw.adapter

import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.utils.imageloader.ImageLoader
import com.altarel.wallet.R
import com.altarel.wallet.databinding.WalletItemSelectTokenBinding
import com.altarel.wallet.pojo.resp.AssetBalanceDetails

class SelectTokenAdapter(val balances: ArrayList<AssetBalanceDetails>?) : BaseAdapter<WalletItemSelectTokenBinding, SelectTokenAdapter.ViewHolder>() {

    var listener: OnItemSelectedListener? = null

    /**
     * Compared case-insensitively with each row's coinName; null highlights no row.
     */
    var selectCoin: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.wallet_item_select_token
    }

    override fun createViewHolder(binding: WalletItemSelectTokenBinding): ViewHolder {
        return ViewHolder(binding)
    }

    fun withSelectCoin(coinName: String?):SelectTokenAdapter {
        selectCoin = coinName

        return this
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (balances.isNullOrEmpty()) {
            return
        }
        if (position > balances.size || position < 0) {
            return
        }
        val asset = balances[position]
        ImageLoader.loadImageViewLoding(holder.itemView.context, asset.coinIcon, holder.dataBinding.coinIcon,
                R.drawable.wallet_transparent, R.drawable.wallet_transparent)

        holder.dataBinding.coinName.text = asset.coinName
        holder.dataBinding.balanceValue.text = asset.coinBalance

        // Both branches set every selected flag, so a recycled holder never keeps the highlight of
        // the coin it showed before.
        if (selectCoin != null && selectCoin.equals(asset.coinName, true)) {
            holder.dataBinding.root.isSelected = true
            holder.dataBinding.balance.isSelected = true
            holder.dataBinding.balanceValue.isSelected = true
            holder.dataBinding.coinName.isSelected = true
        }else {
            holder.dataBinding.root.isSelected = false
            holder.dataBinding.balance.isSelected = false
            holder.dataBinding.balanceValue.isSelected = false
            holder.dataBinding.coinName.isSelected = false
        }

        // The listener runs before selectCoin changes, so it still sees the old selection;
        // notifyDataSetChanged then redraws all rows against the new one.
        holder.dataBinding.root.setOnClickListener {
            listener?.onItemSelected(asset)

            selectCoin = asset.coinName
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // A null list shows zero rows.
        return balances?.size ?: 0
    }

    inner class ViewHolder(dataBinding: WalletItemSelectTokenBinding) : BaseViewHolder<WalletItemSelectTokenBinding>(dataBinding)


    interface OnItemSelectedListener {
        fun onItemSelected(asset: AssetBalanceDetails?)
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }
}
