package com.altarel.android.task.dialogs

import android.os.Bundle
import android.view.View

import com.altarel.android.task.R
import com.altarel.android.task.databinding.TaskDialogForbiddenBinding
import com.altarel.base.widgets.dialog.BaseDialogFragment

class TaskForbiddenDialog(private val callback: Callback?, var reason: String) : BaseDialogFragment<TaskDialogForbiddenBinding>(), View.OnClickListener {

    /**
     * For the framework, which makes the dialog again when its activity is recreated. That copy has
     * lost the callback and reason, so it closes; the recreated page loads again and shows a new one.
     */
    constructor() : this(null, "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.task_dialog_forbidden
    }

    /**
     * Back press and outside touches are disabled, so the yes button is the only way to close it.
     */
    override fun initView() {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        mBinding?.yes?.setOnClickListener(this)
        mBinding?.desc?.text = reason
    }

    interface Callback {
        fun onConfirm()
    }

    override fun init() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mBinding?.yes?.id -> {
                // Dismisses first, then runs onConfirm.
                dismiss()
                callback?.onConfirm()
            }
        }
    }

}
