/*
 * Shows an in-between step that moves on to the nickname page when the user taps next, or by
 * itself two seconds after setup. The activity is itself the Runnable posted on the next button,
 * and every exit path removes it so it cannot fire twice or after destruction. Back presses are
 * swallowed, so the page can only be left forward.
 */
package com.altarel.profile.pages.loginedit

import android.view.View
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.base.DefaultContract
import com.altarel.base.router.RouteUtil
import com.altarel.profile.R
import com.altarel.profile.databinding.ActivityLoginEditReadyBinding

class EditReadyActivity : BaseDBActivity<ActivityLoginEditReadyBinding, DefaultContract.Presenter>(),
        DefaultContract.IView, View.OnClickListener, Runnable {

    private var isDialogShow = false
    override fun getLayoutDBId(): Int {
        return R.layout.activity_login_edit_ready
    }

    override fun createPresenter(): DefaultContract.Presenter {
        return DefaultContract.Presenter(this)
    }

    override fun initDBView() {
        mBinding.next.setOnClickListener(this)
        mBinding.next.isEnabled = true
    }

    override fun initDB() {
        intent.getStringExtra("key_error_message")?.run { showRedSnack(this) }
        mBinding.next.postDelayed(this, 2000L)
    }

    override fun onUserKickedOff() {
        // Besides removing the callback, the flag makes run return early in case it is still
        // invoked, so the automatic jump does not compete with the kicked-off flow.
        isDialogShow = true
        mBinding.next.removeCallbacks(this)
        super.onUserKickedOff()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.next -> {
                mBinding.next.removeCallbacks(this)
                RouteUtil.routeSkip("/profile/profileLoginEditNickNameActivity")
                finish()
            }
        }
    }

    override fun run() {
        if (isDialogShow) {
            return
        }
        RouteUtil.routeSkip("/profile/profileLoginEditNickNameActivity")
        finish()
    }


    override fun onDestroy() {
        // Removing the pending callback here stops run from routing and finishing after the
        // activity is gone.
        mBinding.next.removeCallbacks(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        return
    }
}
