/*
 * Hint dialog built on BaseDialogFragment, with a title, a subtitle, a button and a close control.
 * Chained setters store the text and the click listener, and init writes the stored text into the
 * bound views. In onClick the close view dismisses the dialog, while the button only calls the
 * listener.
 */
package com.altarel.base.widgets.dialog

import android.view.View

import com.altarel.base.R
import com.altarel.base.databinding.DialogCommonHintBinding

class CommonHintDialog : BaseDialogFragment<DialogCommonHintBinding>(), View.OnClickListener {

    private var title: String = ""
    private var subTitle: String = ""
    private var btnText: String = ""
    private var onBtnClickListener: View.OnClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_common_hint
    }

    override fun initView() {
        setDialogSizeRatio(0.87, 0.0)
        // Both clickable views route to this class's onClick, which tells them apart by id.
        mBinding.close.setOnClickListener(this)
        mBinding.btn.setOnClickListener(this)
    }

    fun setTitle(title: String): CommonHintDialog {
        this.title = title
        return this
    }

    fun setSubTitle(subTitle: String): CommonHintDialog {
        this.subTitle = subTitle
        return this
    }

    fun setBtnText(btnText: String): CommonHintDialog {
        this.btnText = btnText
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close -> {
                dismiss()
            }
            R.id.btn -> {
                // The dialog stays open, and a null listener makes the tap do nothing.
                onBtnClickListener?.onClick(v)
            }
        }
    }

    /**
     * Empty strings are shown for any text whose setter was never called.
     */
    override fun init() {
        mBinding.title.text = title
        mBinding.subTitle.text = subTitle
        mBinding.btn.text = btnText
    }

    fun setOnBtnClickListener(onBtnClickListener: View.OnClickListener?): CommonHintDialog {
        this.onBtnClickListener = onBtnClickListener
        return this
    }
}
