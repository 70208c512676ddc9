/*
 * Shows a confirmation dialog with a title and body given by the caller and two buttons. Cancel
 * only closes it; confirm closes it and then calls the optional listener. initView puts the texts
 * into the layout and wires both buttons to onClick, and showDialog adds the dialog to a fragment
 * manager.
 */
package com.altarel.base.pages.chat.session

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.altarel.base.R
import com.altarel.base.databinding.DialogDeleteSessionBinding
import com.altarel.base.widgets.dialog.BaseDialogFragment

class CommomConfirmCancelDialog(
    val title: String?,
    val content: String?,
    val dialogConfirmListener: OnDialogConfirmListener?
) : BaseDialogFragment<DialogDeleteSessionBinding>(), View.OnClickListener {
    init {
        setDialogSizeRatio(-2.0, -2.0)
    }

    /**
     * For the framework, which makes the dialog again when its activity is recreated. That copy has
     * lost its texts and listener, so it closes rather than confirm nothing.
     */
    constructor() : this(null, null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }
    interface OnDialogConfirmListener {
        fun onConfirm()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_delete_session
    }

    override fun initView() {
        mBinding.title.text = title
        mBinding.content.text = content
        mBinding.confirm.setOnClickListener(this)
        mBinding.cancel.setOnClickListener(this)
    }

    /**
     * Confirm asks for the dismiss before it calls the listener. With a null listener, confirm
     * acts like cancel. A click from any other view is ignored.
     */
    override fun onClick(v: View?) {
        if(v == mBinding.cancel) {
            dismiss()
        } else if(v == mBinding.confirm) {
            dismiss()
            if(null != dialogConfirmListener) {
                dialogConfirmListener.onConfirm()
            }
        }
    }

    /**
     * The tag is null, so findFragmentByTag cannot look this dialog up later.
     */
    fun showDialog(manager: FragmentManager) {
        show(manager, null)
    }

    override fun init() {
    }
}
