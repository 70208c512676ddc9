/*
 * Lists exchanges a user can withdraw to, each row with an icon and a download button. Each bind
 * logs an exposure event. The default exchange type gets a bundled icon and a button that opens a
 * fixed store entry, while other types load their icon by URL. For other types, a tap opens the
 * store through exchangeUrlSchema when exchangeLink is empty. Otherwise getLink builds a tracking
 * link and passes it to a SysUtils.OnGoogleAdIdBack callback, which opens it as a URL.
 */
package com.altarel.wallet.activitys.withdraw.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.altarel.base.app.AppMgr
import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.utils.ShareUtils
import com.altarel.base.utils.SysUtils
import com.altarel.base.utils.imageloader.ImageLoader
import com.altarel.wallet.R
import com.altarel.wallet.analystic.WalletAnalystic
import com.altarel.wallet.databinding.WalletItemWithdrawTokenBinding
import com.altarel.wallet.pojo.resp.AssetBalanceDetails
import com.altarel.wallet.pojo.resp.ExchangeDetails

class WithdrawTokenAdapter(val exchangeList: ArrayList<ExchangeDetails>?) : BaseAdapter<WalletItemWithdrawTokenBinding, WithdrawTokenAdapter.ViewHolder>() {

    var listener: OnItemSelectedListener? = null

    override fun getLayoutId(): Int {
        return R.layout.wallet_item_withdraw_token
    }

    override fun createViewHolder(binding: WalletItemWithdrawTokenBinding): ViewHolder {
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (exchangeList.isNullOrEmpty()) {
            return
        }
        if (position > exchangeList.size || position < 0) {
            return
        }
        val exchanges = exchangeList[position]
        // Runs on every bind, so a row that scrolls back into view is logged again.
        WalletAnalystic.onWalletWithdrawCardExp(exchanges.exchangeName)
        if (exchanges.isDefaultExchangeType) {
            holder.dataBinding.coinIcon.setImageResource(R.mipmap.wallet_exchange_biaance_icon)
            holder.dataBinding.download.setOnClickListener {
                ShareUtils.openMarket(holder.itemView?.context as? Activity, "com.binance.dev")
            }
        }else {
            ImageLoader.loadImageViewLoding(holder.itemView?.context, exchanges.exchangeImg, holder.dataBinding.coinIcon,
                    R.drawable.wallet_transparent, R.drawable.wallet_transparent)
            holder.dataBinding.download.setOnClickListener {
                WalletAnalystic.onWalletWithdrawCardClick(exchanges.exchangeName)
                // 提现自动跳转到google play
                if (TextUtils.isEmpty(exchanges.exchangeLink)) {
                    ShareUtils.openMarket(holder.itemView?.context as? Activity, exchanges.exchangeUrlSchema)
                }else {
                    getLink(holder.itemView.context, exchanges, exchanges.exchangeLink ?: "", object : SysUtils.OnGoogleAdIdBack {
                        override fun onGoogleAdIdBack(adIdUrl: String) {
                            ShareUtils.openUrl(holder.itemView?.context as? Activity, adIdUrl)

                            (holder.itemView?.context as? Activity)?.window?.decorView?.requestFocus()
                        }
                    })
                }
            }
        }
    }

    /**
     * The built link only ever leaves through back, and the returned string is empty on every
     * path. Null data, an empty url or a null context produce no callback. When supportIdfa is 1,
     * the advertising id is fetched first and the link gains google_adv_id plus the custom
     * parameter. Otherwise only the custom parameter is appended, or the url passes through
     * unchanged when exchangeCustom is empty.
     */
    private fun getLink(mContext: Context?, data: ExchangeDetails?, url: String, back: SysUtils.OnGoogleAdIdBack): String {
        if (data == null || url.isNullOrEmpty()) {
            return ""
        }
        if (mContext == null) {
            return ""
        }
        if (data.supportIdfa == 1) {
            SysUtils.getGoogleAdId(mContext) {
                // ids made only of dashes and zeros count as missing
                val gaId = it?.replace("-", "")?.replace("0", "")
                if (TextUtils.isEmpty(gaId)) {
                    // The parameter is still sent with an empty value, so the query keeps the same
                    // keys in both branches.
                    back.onGoogleAdIdBack("${url}&google_adv_id=&${data.exchangeCustom}=${getCustomStr(mContext, data)}")
                }else {
                    // The id is appended as received, dashes included; the stripped gaId only
                    // decides which branch runs.
                    back.onGoogleAdIdBack("${url}&google_adv_id=${it}&${data.exchangeCustom}=${getCustomStr(mContext, data)}")
                }
            }
            return ""
        }
        return if (TextUtils.isEmpty(data.exchangeCustom)) {
            back.onGoogleAdIdBack(url)
            ""
        }else {
            back.onGoogleAdIdBack("${url}&${data.exchangeCustom}=${getCustomStr(mContext, data)}")
            ""
        }
    }

    /**
     * Joins device id, user id, current time in milliseconds, package name and exchange name with
     * underscores. A missing user or context shows up as the text null through the string
     * template.
     */
    private fun getCustomStr(mContext: Context?, data: ExchangeDetails?): String {
        return "${SysUtils.getDeviceId()}_${AppMgr.getInstance().getUser()?.user?.userId}_${System.currentTimeMillis()}_${mContext?.packageName}_${data?.exchangeName}"
    }

    override fun getItemCount(): Int {
        return exchangeList?.size ?: 0
    }

    inner class ViewHolder(dataBinding: WalletItemWithdrawTokenBinding) : BaseViewHolder<WalletItemWithdrawTokenBinding>(dataBinding)


    interface OnItemSelectedListener {
        fun onItemSelected(asset: AssetBalanceDetails)
    }
}
