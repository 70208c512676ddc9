/*
 * A bottom sheet that asks the user to rate the app or send feedback. Showing its data marks the
 * prompt as shown for the current user, and each button reports the choice to an optional listener
 * before the dialog acts on it.
 */
package com.altarel.base.dialogs

import android.app.Activity
import android.content.Context
import android.view.View
import com.altarel.base.R
import com.altarel.base.app.AppMgr
import com.altarel.base.databinding.DialogLikeCrusheBinding
import com.altarel.base.pages.settings.feedback.FeedbackActivity
import com.altarel.base.utils.PrefsUtils
import com.altarel.base.utils.SysUtils
import com.altarel.base.widgets.dialog.BaseBottomSheetDialog

class LikeCrusheDialog(context: Context, theme: Int) : BaseBottomSheetDialog<DialogLikeCrusheBinding>(context, theme), View.OnClickListener {

    /**
     * Null when the context is not an Activity; the feedback button then does nothing at all.
     */
    var activity: Activity? = context as? Activity
    var dialogListener: LikeCrusheDialogListener? = null

    interface LikeCrusheDialogListener {
        fun onRate()
        fun onFeedBack()
    }

    override fun getLayoutId(): Int = R.layout.dialog_like_crushe

    override fun initDBView(mBinding: DialogLikeCrusheBinding?) {
        mBinding?.cancel?.setOnClickListener(this)
        mBinding?.rateNow?.setOnClickListener(this)
        mBinding?.feedBack?.setOnClickListener(this)
    }

    /**
     * Records in prefs that the score prompt has been shown, keyed by the current user id, which
     * may be null when no user is loaded.
     */
    override fun initDBData() {
        val userId = AppMgr.getInstance().user?.user?.userId
        PrefsUtils.saveScoreDialogHasShow(userId)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> dismiss()
            // The dialog dismisses and notifies the listener before SysUtils.openGooglePlay is
            // called with the possibly null activity.
            R.id.rate_now -> {
                dismiss()
                dialogListener?.onRate()
                SysUtils.openGooglePlay(activity)
            }
            // Unlike the other buttons this branch does not dismiss, so the sheet stays open
            // beneath FeedbackActivity.
            R.id.feed_back -> {
                activity?.let {
                    dialogListener?.onFeedBack()
                    FeedbackActivity.start(it)
                }
            }
        }
    }
}
