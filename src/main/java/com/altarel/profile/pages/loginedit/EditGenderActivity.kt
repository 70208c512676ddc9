/*
 * Runs the gender step of the login profile flow: a two-button radio group writes the chosen
 * gender to the shared ProfileInstance and enables next, while an animation plays. Next goes to
 * the birthday page when the account has no birth date yet, and otherwise straight to the
 * answer-ready page, closing this page either way. Back presses do nothing here.
 */
package com.altarel.profile.pages.loginedit

import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.base.analystic.AnalysticEvent
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pages.base.DefaultContract
import com.altarel.base.pojo.User
import com.altarel.base.router.RouteUtil
import com.altarel.base.utils.PagPlayer
import com.altarel.profile.R
import com.altarel.profile.databinding.ActivityLoginEditGenderBinding
import com.altarel.profile.pages.loginedit.model.ProfileInstance

class EditGenderActivity : BaseDBActivity<ActivityLoginEditGenderBinding, DefaultContract.Presenter>(), DefaultContract.IView {
    private var mPagPlayer: PagPlayer? = null

    override fun getLayoutDBId(): Int {
        return R.layout.activity_login_edit_gender
    }

    override fun createPresenter(): DefaultContract.Presenter {
        return DefaultContract.Presenter(this)
    }

    override fun onBackPressed() {

    }

    override fun initDB() {

    }

    override fun initDBView() {
        mBinding.next.setOnClickListener {
            // The check reads the account's stored birth date from AppMgr, not the ProfileInstance
            // value that the birthday page writes.
            if (TextUtils.isEmpty(AppMgr.getInstance().user.user.birthDate)) {
                RouteUtil.routeSkip("/profile/profileLoginEditBirthdayActivity")
            } else {
                ARouter.getInstance().build("/soul/answerReadyActivity").navigation()
            }
            this@EditGenderActivity.finish()
        }

        mBinding.male.isChecked = false
        mBinding.male.isChecked = false
        // Next stays disabled until a radio button is checked. Male stores GENDER_MALE and female
        // stores GENDER_FEMALE.
        mBinding.next.isEnabled = false
        // A check of any id other than the two buttons leaves both the gender and next unchanged.
        mBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == mBinding.male.id) {
                ProfileInstance.getInstance()?.gender = User.GENDER_MALE
                mBinding.next.isEnabled = true
            } else if (checkedId == mBinding.female.id) {
                ProfileInstance.getInstance()?.gender = User.GENDER_FEMALE
                mBinding.next.isEnabled = true
            }
        }

        mPagPlayer = PagPlayer.Builder(this)
                .repeatCount(0)
                .bindView(mBinding.pagview)
                .addPag("gender.pag")
                .build()
        mPagPlayer?.play()

        RealAnalystic.logBothEvent(this, AnalysticEvent("C_login_gender_exp"));
    }

    /**
     * The player is stopped and released before the base class teardown runs.
     */
    override fun onDestroy() {
        mPagPlayer?.stop();
        mPagPlayer?.release();
        super.onDestroy()
    }

}
