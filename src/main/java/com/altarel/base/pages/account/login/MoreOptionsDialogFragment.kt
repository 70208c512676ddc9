/*
 * A bottom sheet that offers email and Google sign-in. Tapping either one closes the sheet and
 * passes the choice to the listener given at construction, as EMAIL (1) or GOOGLE (2).
 */
package com.altarel.base.pages.account.login

import android.content.Context
import android.view.View

import com.altarel.base.R
import com.altarel.base.databinding.DialogMoreOptionsBinding
import com.altarel.base.widgets.dialog.BaseBottomSheetDialog

class MoreOptionsDialogFragment(
    context: Context,
    theme: Int,
    private val listener: MoreOptionsListener
) :
    BaseBottomSheetDialog<DialogMoreOptionsBinding>(context, theme) {

    override fun getLayoutId(): Int = R.layout.dialog_more_options

    /**
     * Both option views send their clicks to this class's onClick.
     */
    override fun initDBView(mBinding: DialogMoreOptionsBinding?) {
        mBinding?.emailLogin?.setOnClickListener(this)
        mBinding?.googleLogin?.setOnClickListener(this)
    }

    override fun initDBData() {

    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The sheet is dismissed before the listener runs. A click on any other view only
        // dismisses it.
        dismiss()
        if (v == mBinding?.emailLogin) {
            listener.onOption(EMAIL)
        } else if (v == mBinding?.googleLogin) {
            listener.onOption(GOOGLE)
        }
    }

    interface MoreOptionsListener {
        fun onOption(type: Int)
    }

    companion object {
        const val EMAIL = 1
        const val GOOGLE = 2
    }
}
