/*
 * Shows a bottom-sheet dialog with the details of one wallet transaction. The caller hands in a
 * WalletTransactionDetails through setTransactionInfo, and initDBData later copies its fields into
 * the bound views, formatting dates with DateUtil and amounts through string resources. Tapping
 * the date row passes the transaction hash, together with the host activity, to
 * ShareUtils.openUrl.
 */
package com.altarel.wallet.activitys.transaction.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import com.altarel.base.utils.ShareUtils
import com.altarel.base.utils.formatutil.DateUtil
import com.altarel.base.widgets.dialog.BaseBottomSheetDialog
import com.altarel.wallet.R
import com.altarel.wallet.databinding.WalletDialogTransactionsDetailsBinding
import com.altarel.wallet.pojo.resp.WalletTransactionDetails

class WalletTransactionDetailsDialog constructor(context: Context, theme: Int) : BaseBottomSheetDialog<WalletDialogTransactionsDetailsBinding>(context, theme),
    View.OnClickListener {
    /**
     * Holds the constructing context when it is an Activity and null otherwise; it is the activity
     * handed to ShareUtils.openUrl.
     */
    var activity: Activity? = null
    /**
     * Read only in initDBData; while it is null, no view is filled and the layout keeps its
     * defaults.
     */
    private var details: WalletTransactionDetails? = null
    init {
        activity = context as? Activity
    }
    override fun getLayoutId(): Int {
        return R.layout.wallet_dialog_transactions_details
    }
    /**
     * Stores the details and returns this dialog so the call can be chained; it has to happen
     * before initDBData runs, because that is the only place the details are read.
     */
    fun setTransactionInfo(details: WalletTransactionDetails?): WalletTransactionDetailsDialog {
        this.details = details
        return this
    }

    override fun initDBView(mBinding: WalletDialogTransactionsDetailsBinding?) {
    }

    override fun initDBData() {
        details?.apply {
            // Plain values are set first; for transType 0, 1 and 2 the three amount fields are
            // overwritten below with a coin argument, while any other type keeps the raw strings.
            mBinding?.detailsTypeState?.text = transStatus
            mBinding?.detailsDataStart?.text = DateUtil.getDate(transTs)
            mBinding?.detailsData?.text = DateUtil.getDate(transUpdateTs)
            mBinding?.detailsAmount?.text = transAmount
            mBinding?.detailsFee?.text = transAmountServiceFee
            mBinding?.detailsAccount?.text = transAmountMinReceived
            mBinding?.detailsAccountType?.text = context.resources.getString(R.string.wallet_account_type, transTypeDesc)
            mBinding?.layoutDate?.setOnClickListener {
                ShareUtils.openUrl(activity,transHash)
            }
            // Swaps show amounts in the source/target coin, other types in the transaction coin
            when (transType) {
                0 -> {
                    mBinding?.detailsAmount?.text = context.resources.getString(R.string.wallet_amount_value, transAmount, transCoinType)
                    mBinding?.detailsAccount?.text = context.resources.getString(R.string.wallet_amount_value, transAmountMinReceived, transCoinType)
                    mBinding?.detailsFee?.text = context.resources.getString(R.string.wallet_amount_value, transAmountServiceFee, transCoinType)
                }
                1 -> {
                    mBinding?.detailsAmount?.text = context.resources.getString(R.string.wallet_amount_value, transAmount, transCoinType)
                    mBinding?.detailsAccount?.text = context.resources.getString(R.string.wallet_amount_value, transAmountMinReceived, transCoinType)
                    mBinding?.detailsFee?.text = context.resources.getString(R.string.wallet_amount_value, transAmountServiceFee, transCoinType)
                }
                2 -> {
                    // For type 2 the amount and the fee take transSwapFromCoin and the received
                    // value takes transSwapToCoin; for example, transAmount "5" with a from-coin
                    // of "A" becomes wallet_amount_value filled with "5" and "A".
                    mBinding?.detailsAmount?.text = context.resources.getString(R.string.wallet_amount_value, transAmount, transSwapFromCoin)
                    mBinding?.detailsAccount?.text = context.resources.getString(R.string.wallet_amount_value, transAmountMinReceived, transSwapToCoin)
                    mBinding?.detailsFee?.text = context.resources.getString(R.string.wallet_amount_value, transAmountServiceFee, transSwapFromCoin)
                }
            }
        }

    }
}
