/*
 * Shows the outcome of face verification. initConfig reads the result flags and coupon data from
 * the launching intent, and the drawing code uses those fields to choose the icon, title,
 * description and button text. A verified result posts a success event on the default EventBus,
 * and initDBView logs a verify event. The single button leads onward: a limit result goes to the
 * task center, success goes to the gift card or cash-out page depending on source, and failure
 * goes back to face recognition with the same extras. After that the screen finishes.
 */
package com.altarel.android.kyc.pages.result

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.android.kyc.analystic.KycAnalystic
import com.altarel.android.kyc.databinding.KycResultActivityBinding
import com.altarel.android.kyc.model.KycSource
import com.altarel.base.R
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.pojo.eventbus.OnNxgKycSuccessEvent
import com.altarel.base.router.RouteUtil
import org.greenrobot.eventbus.EventBus

class KycResultActivity :
    BaseDBActivity<KycResultActivityBinding, KycResultConstract.Presenter>(),
    KycResultConstract.IView, View.OnClickListener {

    /**
     * Both flags default to false, so a missing extra shows the failure texts.
     */
    private var isVerified = false
    private var isLimit = false
    var source = 0
    var couponId = ""
    var couponNum = ""

    companion object {
        const val IS_VERIFIED = "is_verified"
        const val IS_LIMIT = "is_limit"
    }

    override fun initConfig() {
        super.initConfig()
        isVerified = intent.getBooleanExtra(IS_VERIFIED, false)
        isLimit = intent.getBooleanExtra(IS_LIMIT, false)
        // Becomes -1 when the extra is absent. The value is passed on unchanged if the user
        // retries face recognition.
        source = intent.getIntExtra("source", -1)
        couponId = intent.getStringExtra("coupon_id") ?: ""
        couponNum = intent.getStringExtra("coupon_num") ?: ""
        // Only a verified result posts the event, once for each initConfig call.
        if (isVerified) {
            EventBus.getDefault().post(OnNxgKycSuccessEvent())
        }
    }

    override fun initDBView() {
        super.initDBView()
        mBinding.title.baseTitle.setTitle("Face verification")
        mBinding.title.baseTitle.setLeftImage(R.drawable.icon_back_black)
        // Each of these lines picks its success or failure resource from isVerified; a failure
        // shows a tip, while a success leaves the description empty.
        mBinding.kycRsIcon.setImageResource(if (isVerified) com.altarel.android.kyc.R.drawable.kyc_icon_success else com.altarel.android.kyc.R.drawable.kyc_icon_fail)
        mBinding.kycRsTitle.text = getString(if (isVerified) com.altarel.android.kyc.R.string.kyc_success_title else com.altarel.android.kyc.R.string.kyc_fail_title)
        mBinding.kycRsDesc.text = if (isVerified) "" else getString(com.altarel.android.kyc.R.string.kyc_fail_tips)
        mBinding.kycRsButton.text = getString(if (isVerified) com.altarel.android.kyc.R.string.kyc_btn_verified else com.altarel.android.kyc.R.string.kyc_btn_failed)

        // The limit case replaces the title, description and button text set above, whatever
        // isVerified is. The icon is not replaced, so a verified and limited result keeps the
        // success icon.
        if (isLimit) {
            mBinding.kycRsTitle.text = getString(com.altarel.android.kyc.R.string.kyc_fail_title)
            mBinding.kycRsDesc.text = getString(com.altarel.android.kyc.R.string.kyc_fail_limit)
            mBinding.kycRsButton.text = getString(com.altarel.android.kyc.R.string.kyc_fail_face_btn)
        }
        mBinding.kycRsButton.setOnClickListener(this)
        // Logs 1 for a verified result and 0 otherwise.
        KycAnalystic.onVerifyEvent(if (isVerified) 1 else 0, true)
    }

    override fun initDB() {
        super.initDB()
    }

    override fun createPresenter() = KycResultConstract.Presenter(this)

    override fun getLayoutDBId(): Int = com.altarel.android.kyc.R.layout.kyc_result_activity

    override fun onClick(v: View?) {
        when (v?.id) {
            mBinding.kycRsButton.id -> {
                // The limit check comes first, so it takes precedence over the verified state.
                if(isLimit) {
                    ARouter.getInstance().build("/task/taskCenterActivity").navigation()
                } else {
                    if (isVerified) {
                        when (source) {
                            KycSource.targetGiftCard -> {
                                RouteUtil.routeSkip("/wallet/giftCardActivity")
                            }
                            else -> {
                                // Every source other than the gift card target ends up here, and
                                // the coupon extras are carried along.
                                ARouter.getInstance().build("/wallet/crashOutActivity")
                                    .withString("coupon_id", couponId)
                                    .withString("coupon_num", couponNum)
                                    .navigation()
                            }
                        }
                    } else {
                        ARouter.getInstance().build("/kyc/kycFaceRecognition")
                            .withInt("source", source)
                            .withString("coupon_id", couponId)
                            .withString("coupon_num", couponNum)
                            .navigation()
                    }
                }
                // Runs after every branch, so the result screen does not stay on the back stack.
                finish()
            }
        }
    }
}
