/*
 * Binds asset balances into rows that show the coin name, balance and icon, each with a withdraw
 * button. A click routes to the withdraw screen with the coin name, then logs an analytics event
 * for USDT, USDC or BUSD.
 */
package com.altarel.wallet.activitys.swap.adapter

import android.app.Activity
import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.router.RouteUtil
import com.altarel.base.utils.imageloader.ImageLoader
import com.altarel.wallet.R
import com.altarel.wallet.analystic.WalletAnalystic
import com.altarel.wallet.databinding.WalletItemWithdrawListBinding
import com.altarel.wallet.pojo.resp.AssetBalanceDetails

class WithdrawListAdapter(val balances: ArrayList<AssetBalanceDetails>?) : BaseAdapter<WalletItemWithdrawListBinding, WithdrawListAdapter.ViewHolder>() {


    override fun getLayoutId(): Int {
        return R.layout.wallet_item_withdraw_list
    }

    override fun createViewHolder(binding: WalletItemWithdrawListBinding): ViewHolder {
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // As in the coin selector, a null or empty list or an out-of-range position leaves the
        // holder unbound.
        if (balances.isNullOrEmpty()) return
        if (position >= balances.size || position < 0) return

        val asset = balances[position]

        holder.dataBinding.coinType.text = asset.coinName
        holder.dataBinding.coinBalance.text = asset.coinBalance

        ImageLoader.loadImageViewLoding(holder.itemView.context, asset.coinIcon, holder.dataBinding.coinIcon,
            R.drawable.wallet_transparent, R.drawable.wallet_transparent)

        holder.dataBinding.withdraw.setOnClickListener {
            val context = holder.itemView.context
            // The coin name is passed under the key coinType; if the context is not an Activity,
            // the safe cast gives null and that is passed to routeSkip as is.
            RouteUtil.routeSkip("/wallet/withdrawActivity", arrayOf(arrayOf<Any?>("coinType", asset.coinName)),
                context as? Activity, 0)

            // Matching is exact and case-sensitive, so any other coin name logs no event, although
            // navigation has already been requested.
            when (asset.coinName) {
                "USDT" -> WalletAnalystic.onWalletWithdrawUSDTClick()
                "USDC" -> WalletAnalystic.onWalletWithdrawUSDCClick()
                "BUSD" -> WalletAnalystic.onWalletWithdrawBUSDClick()
            }
        }
    }

    override fun getItemCount(): Int {
        return balances?.size ?: 0
    }

    inner class ViewHolder(dataBinding: WalletItemWithdrawListBinding) : BaseViewHolder<WalletItemWithdrawListBinding>(dataBinding)
}
