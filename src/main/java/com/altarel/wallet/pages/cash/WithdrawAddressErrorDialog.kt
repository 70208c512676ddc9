/*
 * Shows an error dialog with an optional title and message, plus a retry button that notifies a
 * listener and then closes the dialog.
 */
package com.altarel.wallet.pages.cash

import android.view.View
import com.altarel.base.widgets.dialog.BaseDialogFragment
import com.altarel.wallet.R
import com.altarel.wallet.databinding.WalletDialogAddressErrorBinding

class WithdrawAddressErrorDialog(private var title: String?, private var msg: String?,
                                 private var listener: OnRetryClickListener?)
    : BaseDialogFragment<WalletDialogAddressErrorBinding>(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.wallet_dialog_address_error

    override fun initView() {
        setDialogSizeRatio(0.87, 0.0)
        // Null or empty text leaves the layout's own text in place.
        if (!title.isNullOrEmpty()) {
            mBinding.title.text = title
        }
        if (!msg.isNullOrEmpty()) {
            mBinding.subTitle.text = msg
        }
        // The subtitle is hidden only when a title is given without a message; when both are empty
        // it stays visible with its layout text.
        if ((!title.isNullOrEmpty()) && (msg.isNullOrEmpty())) {
            mBinding.subTitle.visibility = View.GONE
        }
        mBinding.retry.setOnClickListener(this)
    }

    override fun init() {

    }

    override fun onClick(v: View) {
        // The listener is called before dismiss; with a null listener the dialog still dismisses.
        if (v.id == R.id.retry) {
            listener?.onRetryClick()
            dismiss()
        }
    }

    interface OnRetryClickListener {
        fun onRetryClick()
    }

}
