/*
 * Bottom-anchored, non-cancellable dialog whose accept button opens MainActivity and finishes the
 * host activity. initView relies on mBinding already being inflated from getLayoutId, and it logs
 * an analytics event each time it runs.
 */
package com.altarel.sbt.dialog

import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.pages.main.MainActivity
import com.altarel.base.utils.SysUtils
import com.altarel.base.widgets.dialog.BaseDialogFragment
import com.altarel.sbt.R
import com.altarel.sbt.databinding.DialogSbtCommunityBinding

class SBTCommunityDialog : BaseDialogFragment<DialogSbtCommunityBinding>() {

    override fun init() {

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_sbt_community
    }

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setCancelable(false)
        mCancelable = false
        setDialogSizeRatio(WindowManager.LayoutParams.WRAP_CONTENT.toDouble(), WindowManager.LayoutParams.WRAP_CONTENT.toDouble())

        mBinding.sbtAccept.setOnClickListener {
            MainActivity.start(activity)
            // activity is nullable, so finish is skipped once the dialog is detached.
            activity?.finish()
        }

        RealAnalystic.logBothEvent(context, AnalysticEvent("C_login_auth_exp"))

        val bottomHeight = SysUtils.getNavigationBarHeight(activity)

        // Lifts the content above the navigation bar: a 48 px bar gives a 48 px bottom margin,
        // while a zero height or non-FrameLayout params change nothing.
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
