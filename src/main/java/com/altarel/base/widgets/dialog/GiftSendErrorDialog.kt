/*
 * Dialog built on BaseDialogFragment with a close control and one button. Chained setters store a
 * title, a subtitle, button text and a listener. Both clickable views dismiss the dialog, and the
 * button also calls the listener.
 */
package com.altarel.base.widgets.dialog

import android.view.View

import com.altarel.base.R
import com.altarel.base.databinding.DialogGiftSendErrorBinding

class GiftSendErrorDialog : BaseDialogFragment<DialogGiftSendErrorBinding>(), View.OnClickListener {

    private var title: String = ""
    private var subTitle: String = ""
    private var btnText: String = ""
    private var onBtnClickListener: View.OnClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_gift_send_error
    }

    override fun initView() {
        setDialogSizeRatio(0.87, 0.0)
        // Both views route to this class's onClick, which tells them apart by id.
        mBinding.close.setOnClickListener(this)
        mBinding.btn.setOnClickListener(this)
    }

    fun setTitle(title: String): GiftSendErrorDialog {
        this.title = title
        return this
    }

    fun setSubTitle(subTitle: String): GiftSendErrorDialog {
        this.subTitle = subTitle
        return this
    }

    fun setBtnText(btnText: String): GiftSendErrorDialog {
        this.btnText = btnText
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close -> {
                dismiss()
            }
            R.id.btn -> {
                // Dismisses first and then notifies, so the listener runs while the dialog is
                // already closing; with a null listener the tap only closes it.
                dismiss()
                onBtnClickListener?.onClick(v)
            }
        }
    }

    override fun init() {

    }

    fun setOnBtnClickListener(onBtnClickListener: View.OnClickListener?): GiftSendErrorDialog {
        this.onBtnClickListener = onBtnClickListener
        return this
    }
}
