/*
 * Runs the nickname step of the login profile flow: the user enters a name of 4 to 16 characters,
 * the presenter checks it, and on success the screen routes to the next step based on the gender
 * and birth date cached in AppMgr. `initDBView` resets the shared ProfileInstance and wires the
 * length rules. It also moves the Next button with the soft keyboard, focuses the field through a
 * synthetic tap, starts the PAG animation and logs an exposure event. `onClick` checks the length
 * locally before calling `mPresenter.check`; `onCheckResult` then either stores the name, routes
 * and finishes, or shows the error. The back key is swallowed, and `onDestroy` stops and releases
 * the player.
 */
package com.altarel.profile.pages.loginedit

import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pojo.User
import com.altarel.base.router.RouteUtil
import com.altarel.base.utils.CommonReqUtils
import com.altarel.base.utils.PagPlayer
import com.altarel.base.utils.SysUtils
import com.altarel.base.utils.ThreadPool
import com.altarel.profile.R
import com.altarel.profile.databinding.ActivityLoginEditNickNameBinding
import com.altarel.profile.pages.loginedit.model.ProfileInstance

class EditNickNameActivity :
    BaseDBActivity<ActivityLoginEditNickNameBinding, EditNickNameContract.Presenter>(),
    EditNickNameContract.IView, View.OnClickListener {
    /**
     * Built and started in `initDBView`; stopped and released in `onDestroy`.
     */
    private var mPagPlayer: PagPlayer? = null


    override fun getLayoutDBId(): Int {
        return R.layout.activity_login_edit_nick_name
    }

    override fun createPresenter(): EditNickNameContract.Presenter {
        return EditNickNameContract.Presenter(this)
    }

    /**
     * The LengthFilter uses this value, so the field refuses input beyond 16 characters.
     */
    private val MAX_LENGTH = 16
    override fun initDBView() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Clears the shared holder at the start of the flow; later writes go through
        // `getInstance()?.`, so they are skipped whenever it returns null.
        ProfileInstance.setInstance(null)
        mBinding.next.setOnClickListener(this)
        mBinding.etNickName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Example: with 0 characters Next is disabled and the tip is hidden; with 3 it is
                // disabled and the tip shows; from 4 up it is enabled.
                mBinding.next.isEnabled = s != null && s.isNotEmpty() && s.length >= 4
                val isLess = s != null && s.length > 0 && s.length < 4
                // INVISIBLE rather than GONE keeps the tip's space, so the layout does not jump
                // while typing.
                mBinding.tip.visibility = if (isLess) View.VISIBLE else View.INVISIBLE
                mBinding.tip.text =
                    if (isLess) getString(R.string.profile_edit_nick_tip) else ""
            }
        })
        mBinding.etNickName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_LENGTH))

        val mKeyBoardStateWatcher = SoftKeyboardStateWatcher(
            mBinding.root,
            this
        )
        mKeyBoardStateWatcher.addSoftKeyboardStateListener(object :
            SoftKeyboardStateWatcher.SoftKeyboardStateListener {

            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                // 获取当前布局参数
                val layoutParams: ViewGroup.LayoutParams = mBinding.next.getLayoutParams()
                // 类型转换
                val params = layoutParams as? ConstraintLayout.LayoutParams
                // The margin is the keyboard height minus the navigation bar height, for example
                // 900 - 126 = 774 px, which lifts Next just above the keyboard.
                params?.bottomMargin = keyboardHeightInPx - SysUtils.getNavigationBarHeight(this@EditNickNameActivity)
                // 重新设置 next 按钮的布局参数
                mBinding.next.setLayoutParams(params)
            }

            override fun onSoftKeyboardClosed() {
                // 获取当前布局参数
                val layoutParams: ViewGroup.LayoutParams = mBinding.next.getLayoutParams()
                // 类型转换
                val params = layoutParams as? ConstraintLayout.LayoutParams

                // 恢复到默认的底部间距
                params?.bottomMargin = SysUtils.dip2px(90f)
                // 重新设置 next 按钮的布局参数
                mBinding.next.setLayoutParams(params)
                mBinding.root.setScrollY(0)
            }
        })
        mBinding.etNickName.isClickable = true

        // Set focus
        mBinding.etNickName.post(Runnable {
            mBinding.etNickName.performClick()
            simulateClick(mBinding.etNickName)
        })
        mPagPlayer = PagPlayer.Builder(this)
            .repeatCount(0)
            .bindView(mBinding.pagview)
            .addPag("username.pag")
            .build()
        mPagPlayer?.play()
        mBinding.etNickName.isFocusable = true
        RealAnalystic.logBothEvent(this, AnalysticEvent("C_login_username_exp"))
    }

    override fun initDB() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.next -> {
                // A short name gets a fixed English message here, while the watcher shows the
                // string resource instead.
                mBinding.tip.visibility = View.GONE
                val etString = mBinding.etNickName.text.toString()
                if (etString.length < 4) {
                    mBinding.tip.text = "at least 4 characters"
                    mBinding.tip.visibility = View.VISIBLE
                    return
                }
                // The result arrives in `onCheckResult`; `showLoading` and `hideLoading` toggle
                // the spinner on the Next button meanwhile.
                mPresenter.check(etString)
            }
        }
    }

    override fun onCheckResult(success: Boolean, name: String?, code: Int, failReason: String) {
        // The button's loading state is cleared on both the success and the failure path.
        mBinding.next.onDismissLoading()
        if (success) {
            ProfileInstance.getInstance()?.nickName = name
            // Male or female with an empty birth date goes to the birthday page; with a birth
            // date, the gender is copied to ProfileInstance and the answer-ready page opens; any
            // other gender goes to the gender page.
            if (AppMgr.getInstance().user.user.gender == User.GENDER_MALE || AppMgr.getInstance().user.user.gender == User.GENDER_FEMALE) {
                if (TextUtils.isEmpty(AppMgr.getInstance().user.user.birthDate)) {
                    RouteUtil.routeSkip("/profile/profileLoginEditBirthdayActivity")
                } else {
                    ProfileInstance.getInstance()?.gender =
                        AppMgr.getInstance().user.user.gender
                    ARouter.getInstance().build("/soul/answerReadyActivity").navigation()
                }
            } else {
                RouteUtil.routeSkip("/profile/profileLoginEditGenderActivity")
            }
            // Update profile
            ThreadPool.getInstance().execute { CommonReqUtils.getProfile(null) }
            finish()
        } else {
            // These four codes show the reason inline under the field with an error background;
            // any other non-empty reason becomes a snackbar, and an empty one shows nothing.
            if (code == 200000 || code == 200020 || code == 200021 || code == 200022) {
                mBinding.tip.text = failReason
                mBinding.tip.visibility = View.VISIBLE
                mBinding.etNickName.setBackgroundResource(R.drawable.profile_edit_nick_name_error_bg)
            } else if (!TextUtils.isEmpty(failReason)) {
                showRedSnack(failReason)
            }
        }
    }

    /**
     * `viewLocation` is never filled in, so both events land at (5, 5) in the view's own
     * coordinates, with the same down and event time.
     */
    private fun simulateClick(view: View) {
        val uptimeMillis = SystemClock.uptimeMillis()
        val viewLocation = IntArray(2)
        view.apply {
            val downEvent = MotionEvent.obtain(
                uptimeMillis,
                uptimeMillis,
                MotionEvent.ACTION_DOWN,
                (viewLocation[0] + 5).toFloat(),
                (viewLocation[1] + 5).toFloat(),
                0
            )
            view.dispatchTouchEvent(downEvent)
            val upEvent = MotionEvent.obtain(
                uptimeMillis,
                uptimeMillis,
                MotionEvent.ACTION_UP,
                (viewLocation[0] + 5).toFloat(),
                (viewLocation[1] + 5).toFloat(),
                0
            )
            view.dispatchTouchEvent(upEvent)
        }
    }


    override fun showLoading() {
        mBinding.next.onLoading()
    }

    override fun hideLoading() {
        mBinding.next.onDismissLoading()
    }

    /**
     * Without a call to super, pressing back on this screen does nothing.
     */
    override fun onBackPressed() {

    }

    /**
     * The player is stopped and released before the base class tears down the activity.
     */
    override fun onDestroy() {
        mPagPlayer?.stop()
        mPagPlayer?.release()
        super.onDestroy()
    }
}
