/*
 * Shows a bottom sheet listing the tokens that can be withdrawn, built from the cached wallet
 * balance, and reports the chosen one on confirm. The adapter calls back into this dialog on each
 * tap, and the dialog stores that row in balance. The confirm button forwards the stored row to
 * the outside listener. The builder-style setters return the dialog, so they can be chained.
 */
package com.altarel.wallet.activitys.withdraw.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.altarel.base.widgets.dialog.BaseBottomSheetDialog
import com.altarel.wallet.R
import com.altarel.wallet.WalletManager
import com.altarel.wallet.activitys.withdraw.adapter.SelectTokenAdapter
import com.altarel.wallet.databinding.WalletDialogSelectTokenBinding
import com.altarel.wallet.pojo.resp.AssetBalanceDetails
import com.altarel.wallet.pojo.resp.getWithdrawList

class WalletSelectTokenDialog(context: Context, theme: Int) : BaseBottomSheetDialog<WalletDialogSelectTokenBinding>(context, theme), View.OnClickListener, SelectTokenAdapter.OnItemSelectedListener {
    var activity : Activity? = null
    var listener: SelectTokenAdapter.OnItemSelectedListener? = null
    var selectCoin: String? = ""
    var balance: AssetBalanceDetails? = null

    override fun getLayoutId(): Int {
        return R.layout.wallet_dialog_select_token
    }

    init {
        // Stays null when the context passed in is not an Activity.
        activity = context as? Activity
    }

    override fun initDBView(mBinding: WalletDialogSelectTokenBinding?) {
        if (mBinding != null) {
            // The layout manager is only set when the list view exists and has a context.
            mBinding.tokenList?.context?.apply {
                mBinding.tokenList.layoutManager = LinearLayoutManager(this)
            }
        }
        // 确定按钮
        mBinding?.confirm?.setOnClickListener {
            listener?.onItemSelected(balance)
            dismiss()
        }
    }

    override fun initDBData() {
        val balance = WalletManager.balanceCompose
        // Both a missing balance compose and an empty balance collection close the dialog before
        // any adapter is built.
        if(balance?.balance.isNullOrEmpty()){
            dismiss()
            return
        }
        val list = balance?.getWithdrawList()
        if (list != null) {
            val adapter = SelectTokenAdapter(list)
            // The preset coin is handed to the adapter, and the dialog registers itself as the
            // adapter's listener so taps land in onItemSelected.
            adapter.withSelectCoin(selectCoin).setOnItemSelectedListener(this)
            mBinding?.tokenList?.adapter = adapter
        }
    }

    override fun onItemSelected(balance: AssetBalanceDetails?) {
        this.balance = balance
    }

    fun setOnItemSelectedListener(listener: SelectTokenAdapter.OnItemSelectedListener?):WalletSelectTokenDialog{
        this.listener = listener
        return this
    }

    fun setSelectCoin_2(selectCoin : String?): WalletSelectTokenDialog {
        this.selectCoin = selectCoin
        return this
    }
}
