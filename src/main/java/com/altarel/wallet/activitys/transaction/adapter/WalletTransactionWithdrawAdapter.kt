/*
 * Binds withdraw transactions to list rows. Each row shows the update time, the amount with its
 * coin type, the coin icon and the status text. Pending, completed and failed statuses each get
 * their own colour, and any other status keeps the layout's default colour. Only completed rows
 * show the right-hand indicator, and tapping one opens a details dialog for that item. The
 * ViewHolder keeps the status view's original colours so that a recycled row can go back to them.
 */
package com.altarel.wallet.activitys.transaction.adapter

import android.view.View

import com.altarel.base.pages.base.adapter.BaseAdapter
import com.altarel.base.pages.base.adapter.BaseViewHolder
import com.altarel.base.utils.SysUtils
import com.altarel.base.utils.formatutil.TypeConversionUtils
import com.altarel.base.utils.imageloader.ImageLoader
import com.altarel.wallet.R
import com.altarel.wallet.activitys.transaction.dialog.WalletTransactionDetailsDialog
import com.altarel.wallet.databinding.WalletItemTransactionWithdrawBinding
import com.altarel.wallet.pojo.resp.WalletTransactionDetails

import java.util.Locale

class WalletTransactionWithdrawAdapter (
    val transcationInfo: ArrayList<WalletTransactionDetails>?
) :
    BaseAdapter<WalletItemTransactionWithdrawBinding, WalletTransactionWithdrawAdapter.ViewHolder>() {
    private val statusPending = "pending"
    private val statusCompleted = "completed"
    private val statusFailed = "failed"

    override fun getLayoutId(): Int {
        return R.layout.wallet_item_transaction_withdraw
    }

    override fun createViewHolder(binding: WalletItemTransactionWithdrawBinding): ViewHolder {
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (transcationInfo.isNullOrEmpty()) return
        if (position > transcationInfo.size || position < 0) return
        val itemData = transcationInfo.get(position)
        holder.dataBinding.time.text = SysUtils.formatTimeFull(
            TypeConversionUtils.convertToLong(
                itemData.transUpdateTs,
                0
            )
        )
        holder.dataBinding.amount.text = itemData.transAmount + " " + itemData.transCoinType
        ImageLoader.loadImageViewLoding(
            holder.itemView.context,
            itemData.transCoinIcon,
            holder.dataBinding.coinIcon,
            R.drawable.wallet_transparent,
            R.drawable.wallet_transparent
        )
        // Reset on every bind because holders are reused. Only the completed branch turns it back
        // on, so a stale indicator never carries over to another status.
        holder.dataBinding.right.visibility = View.GONE

        val typeStatus = itemData.transStatus
        // 0 marks a status not listed below. In that case the layout's default colour is used.
        var statusTextColor = 0
        // Statuses are compared in lower case, so "Completed" and "completed" pick the same
        // colour.
        when (typeStatus.lowercase(Locale.getDefault())) {
            statusPending -> {
                statusTextColor = com.altarel.base.R.color.color_link
            }

            statusCompleted -> {
                statusTextColor = com.altarel.base.R.color.color_complete
                holder.dataBinding.right.visibility = View.VISIBLE;
            }

            statusFailed -> {
                statusTextColor = com.altarel.base.R.color.color_warning
            }
        }
        // The status is shown exactly as received. Only the colour depends on the lowercased
        // match.
        holder.dataBinding.status.text = itemData.transStatus
        if (statusTextColor != 0) {
            holder.dataBinding.status.setTextColor(
                holder.itemView.context.resources.getColor(
                    statusTextColor
                )
            )
        } else {
            // Restores the colours captured when the holder was created. Without this, a reused
            // row would keep the colour of the status it showed before.
            holder.dataBinding.status.setTextColor(holder.defaultStatusTextColors)
        }

        // The listener is set again on every bind so it refers to the current item. It uses a
        // case-insensitive comparison, matching the colour logic above.
        holder.itemView.setOnClickListener {
            //如果已经成功，就可以查看详情
            if (statusCompleted.equals(itemData.transStatus, true)) {
                WalletTransactionDetailsDialog(
                    holder.itemView.context,
                    com.altarel.base.R.style.sheetDialogTheme
                ).setTransactionInfo(itemData).show()
            }
        }
    }

    override fun getItemCount(): Int {
        return transcationInfo?.size ?: 0
    }

    inner class ViewHolder(dataBinding: WalletItemTransactionWithdrawBinding) :
        BaseViewHolder<WalletItemTransactionWithdrawBinding>(dataBinding) {
        /**
         * Read once, before any bind changes the colour, so it holds the layout's original status
         * colours.
         */
        val defaultStatusTextColors = dataBinding.status.textColors
    }
}
