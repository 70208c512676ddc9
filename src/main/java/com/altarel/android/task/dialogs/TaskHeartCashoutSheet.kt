/*
 * Full-width bottom sheet for choosing how to cash out hearts. Its confirm button reads the radio
 * group, opens the gift-card or swap wallet screen through ARouter, logs the matching
 * TaskAnalystic event, then closes the sheet.
 */
package com.altarel.android.task.dialogs

import android.view.Gravity
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.android.task.R
import com.altarel.android.task.analystic.TaskAnalystic
import com.altarel.android.task.databinding.TaskHeartCashoutSheetBinding
import com.altarel.base.widgets.dialog.BaseDialogFragment

class TaskHeartCashoutSheet : BaseDialogFragment<TaskHeartCashoutSheetBinding>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.task_heart_cashout_sheet
    }

    override fun initView() {
        setCanceledOnTouchOutside(true)
        setGravity(Gravity.BOTTOM)
        setDialogWidthSizeRatio(1.0)
        setCancelable(false)
        mBinding?.yes?.setOnClickListener(this)
    }

    override fun init() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mBinding?.yes?.id -> {
                // Only the card button leads to gift cards; any other checked button, or none at
                // all (checkedRadioButtonId is -1), falls through to swap.
                if (mBinding?.cashoutRadio?.checkedRadioButtonId == mBinding?.cashoutCard?.id) {
                    ARouter.getInstance()
                        .build("/wallet/giftCardActivity").navigation()
                    TaskAnalystic.onTaskHeartGifClickedEvent(requireActivity())
                } else {
                    ARouter.getInstance()
                        .build("/wallet/swapActivity").navigation()
                    TaskAnalystic.onTaskHeartSwapClickedEvent(requireActivity())
                }
                // Closes in both branches, after the navigation request.
                dismiss()
            }
        }
    }

}
