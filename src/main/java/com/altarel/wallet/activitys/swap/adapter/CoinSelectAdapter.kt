/*
 * Binds a list of asset balances into selectable coin rows, highlights the row whose coin name
 * matches selectedCoin (ignoring case), and reports clicks to an optional listener. The caller
 * sets it up with the chainable withSelectedCoin and setOnItemSelectedListener; a null list gives
 * zero rows.
 */
package com.altarel.wallet.activitys.swap.adapter

import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.utils.imageloader.ImageLoader
import com.altarel.wallet.R
import com.altarel.wallet.databinding.WalletItemCoinSelectBinding
import com.altarel.wallet.pojo.resp.AssetBalanceDetails

class CoinSelectAdapter(val balances: ArrayList<AssetBalanceDetails>?) : BaseAdapter<WalletItemCoinSelectBinding, CoinSelectAdapter.ViewHolder>() {

    var listener: OnItemSelectedListener? = null
    /**
     * This is compared case-insensitively with each asset's coinName on bind, and null turns
     * highlighting off; changing it does not refresh rows that are already bound.
     */
    var selectedCoin: String? = ""

    interface OnItemSelectedListener {
        fun onItemSelected(asset: AssetBalanceDetails?)
    }

    override fun getLayoutId(): Int {
        return R.layout.wallet_item_coin_select
    }

    override fun createViewHolder(binding: WalletItemCoinSelectBinding): ViewHolder {
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list or an out-of-range position leaves the holder unbound instead of indexing
        // past the list.
        if (balances.isNullOrEmpty()) return
        if (position >= balances.size || position < 0) return

        val asset = balances[position]

        // Both branches set a background because a recycled holder keeps the previous row's; for
        // example, selectedCoin "usdt" matches coinName "USDT" and gets color_EEEEEE.
        if (selectedCoin != null && selectedCoin.equals(asset.coinName, true)) {
            holder.dataBinding.root.setBackgroundResource(com.altarel.base.R.color.color_EEEEEE)
        } else {
            holder.dataBinding.root.setBackgroundResource(com.altarel.base.R.color.translucent)
        }

        holder.dataBinding.coinType.text = asset.coinName
        holder.dataBinding.standard.text = holder.itemView.context?.resources?.getString(R.string.wallet_standard_type, asset.coinType)

        ImageLoader.loadImageViewLoding(holder.itemView.context, asset.coinIcon, holder.dataBinding.coinIcon,
            R.drawable.wallet_transparent, R.drawable.wallet_transparent)

        // The listener is read at click time, so one set after binding still receives the click.
        holder.itemView.setOnClickListener {
            listener?.onItemSelected(asset)
        }
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?): CoinSelectAdapter {
        this.listener = listener
        return this
    }

    fun withSelectedCoin(selectedCoin: String?): CoinSelectAdapter {
        this.selectedCoin = selectedCoin
        return this
    }

    override fun getItemCount(): Int {
        return balances?.size ?: 0
    }

    inner class ViewHolder(dataBinding: WalletItemCoinSelectBinding) : BaseViewHolder<WalletItemCoinSelectBinding>(dataBinding)
}
