/*
 * Error dialog built on BaseDialogFragment, with a title, a subtitle and one button, configured
 * through chained setters before showing. The setters only store strings and a listener. init
 * copies the strings into the bound views, and onClick forwards button taps to the listener.
 */
package com.altarel.base.widgets.dialog

import android.view.View

import com.altarel.base.R
import com.altarel.base.databinding.DialogCommonErrorBinding

class CommonErrorDialog : BaseDialogFragment<DialogCommonErrorBinding>(), View.OnClickListener {

    private var title: String = ""
    private var subTitle: String = ""
    private var btnText: String = ""
    private var onBtnClickListener: View.OnClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_common_error
    }

    override fun initView() {
        setDialogSizeRatio(0.87, 0.0)
        // Only the button is wired here, because this dialog has no close view.
        mBinding.btn.setOnClickListener(this)
    }

    fun setTitle(title: String): CommonErrorDialog {
        this.title = title
        return this
    }

    fun setSubTitle(subTitle: String): CommonErrorDialog {
        this.subTitle = subTitle
        return this
    }

    fun setBtnText(btnText: String): CommonErrorDialog {
        this.btnText = btnText
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn -> {
                // Does not dismiss the dialog; closing is left to the listener.
                onBtnClickListener?.onClick(v)
            }
        }
    }

    /**
     * The views are filled only here, so setter calls made after this runs are not shown unless it
     * runs again.
     */
    override fun init() {
        mBinding.title.text = title
        mBinding.subTitle.text = subTitle
        mBinding.btn.text = btnText
    }

    fun setOnBtnClickListener(onBtnClickListener: View.OnClickListener?): CommonErrorDialog {
        this.onBtnClickListener = onBtnClickListener
        return this
    }
}
