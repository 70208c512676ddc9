/*
 * Bottom-anchored, non-cancellable rule dialog laid out like the community dialog, but its accept
 * button only dismisses it, with no navigation or analytics.
 */
package com.altarel.sbt.dialog

import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import com.altarel.base.utils.SysUtils
import com.altarel.base.widgets.dialog.BaseDialogFragment
import com.altarel.sbt.R
import com.altarel.sbt.databinding.DialogSbtRuleBinding

class SBTRuleDialog : BaseDialogFragment<DialogSbtRuleBinding>() {

    override fun init() {
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_sbt_rule
    }

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setCancelable(false)
        // The base class's own cancel flag is cleared alongside the framework one.
        mCancelable = false
        setDialogSizeRatio(WindowManager.LayoutParams.WRAP_CONTENT.toDouble(), WindowManager.LayoutParams.WRAP_CONTENT.toDouble())

        mBinding.sbtAccept.setOnClickListener {
            dismiss()
        }

        val bottomHeight = SysUtils.getNavigationBarHeight(activity)

        // Adds the navigation bar height as a bottom margin, but only when it is positive and the
        // container's params are FrameLayout.LayoutParams.
        if(bottomHeight > 0) {
            val topLayoutParam = mBinding.topContainer.layoutParams
            if(topLayoutParam is FrameLayout.LayoutParams) {
                topLayoutParam.bottomMargin = bottomHeight
            }
        }
    }

    override fun isShowBackground(): Boolean {
        return true
    }
}
