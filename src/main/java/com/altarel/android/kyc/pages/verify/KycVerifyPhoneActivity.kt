/*
 * Collects a phone number and a one-time code to verify the user's phone before face recognition.
 * Clicks and text changes go through this activity's own listener methods. Those methods check the
 * input and pass requests to the presenter. The presenter answers through the three IView
 * callbacks, which hide the loading indicator and update the screen. A successful code request
 * starts a 60-second countdown on the get-code button. The source and coupon extras read at
 * startup are forwarded to whichever page comes next.
 */
package com.altarel.android.kyc.pages.verify

import android.graphics.Paint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.android.kyc.analystic.KycAnalystic
import com.altarel.android.kyc.databinding.KycVerifyPhoneActivityBinding
import com.altarel.android.kyc.dialogs.KycPickCountryDialog
import com.altarel.android.kyc.model.GetCodeResult
import com.altarel.android.kyc.model.KycBizCode
import com.altarel.android.kyc.model.KycCountryCode
import com.altarel.base.R
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.widgets.dialog.CommonHintDialog
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as its own click listener and text watcher, so one onClick and one afterTextChanged handle
 * every view registered in initDBView.
 */
class KycVerifyPhoneActivity :
    BaseDBActivity<KycVerifyPhoneActivityBinding, KycVerifyPhoneConstract.Presenter>(),
    KycVerifyPhoneConstract.IView,
    View.OnClickListener, TextWatcher {

    /**
     * Filled by onGetCountryCodeResp and handed to the picker dialog; it stays empty until a
     * country list arrives from the network or the cache.
     */
    private val kycCountries = mutableListOf<KycCountryCode>()
    /**
     * Null until countries load; the get-code and voice buttons refuse to send a request while it
     * is null.
     */
    private var pickedCountry: KycCountryCode? = null
    /**
     * Set to 1 once a voice code is requested and passed to analytics when Verify is pressed;
     * nothing in this activity sets it back to 0.
     */
    private var isVoice = 0

    //倒计时
    private var count = 60
    /**
     * The timer and its task are created together in startTimer and cleared together in stopTimer.
     */
    private var countTimer: Timer? = null
    private var countTask: TimerTask? = null
    private var counting = false

    /**
     * Becomes -1 when the launching intent has no source extra; forwarded unchanged to the next
     * page.
     */
    var source: Int = 0
    
    var couponId: String = ""
    
    var couponNum: String = ""

    override fun initConfig() {
        super.initConfig()
        source = intent.getIntExtra("source", -1)
        // Missing coupon extras become empty strings so they can always be forwarded with
        // withString.
        couponId = intent.getStringExtra("coupon_id") ?: ""
        couponNum = intent.getStringExtra("coupon_num") ?: ""
    }

    override fun initDBView() {
        super.initDBView()
        KycAnalystic.onStartFaceVerificationEvent(0, true)
        mBinding.run {
            title.baseTitle.setTitle("Authentication")
            title.baseTitle.setLeftImage(R.drawable.icon_back_black)
            // setFlags replaces the paint's existing flags with the underline flag alone,
            // underlining the voice link text.
            kycVerifyVoice.paint.setFlags(Paint.UNDERLINE_TEXT_FLAG)
            kycVerify.setOnClickListener(this@KycVerifyPhoneActivity)
            kycGetCode.setOnClickListener(this@KycVerifyPhoneActivity)
            kycVerifyVoice.setOnClickListener(this@KycVerifyPhoneActivity)
            kycCountryCode.setOnClickListener(this@KycVerifyPhoneActivity)
            kycCodeEditArrow.setOnClickListener(this@KycVerifyPhoneActivity)
            kycPhoneEdit.addTextChangedListener(this@KycVerifyPhoneActivity)
            kycCodeEdit.addTextChangedListener(this@KycVerifyPhoneActivity)
            // Starts disabled; afterTextChanged enables it only while both fields hold text.
            kycVerify.isEnabled = false
        }
    }

    override fun initDB() {
        super.initDB()
        // A code can't be requested until this list arrives, because pickedCountry stays null
        // until then.
        mPresenter.getCountryCodes()
    }

    override fun createPresenter(): KycVerifyPhoneConstract.Presenter {
        return KycVerifyPhoneConstract.Presenter(this)
    }

    override fun getLayoutDBId(): Int {
        return com.altarel.android.kyc.R.layout.kyc_verify_phone_activity
    }


    override fun onClick(v: View?) {
        mBinding.run {
            when {
                // The phone is only checked for presence here; only the code is handed to the
                // presenter, and the number is not sent with it.
                v?.id == kycVerify.id -> {
                    KycAnalystic.onStartFaceVerificationEvent(isVoice)
                    val phone = kycPhoneEdit.text.toString().trim()
                    val code = kycCodeEdit.text.toString().trim()
                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                        showRedSnack("Please input phone and code.")
                        return
                    }
                    showLoading()
                    mPresenter.verifyCode(code)
                }

                v?.id == kycGetCode.id -> {
                    if (pickedCountry == null) {
                        showRedSnack("Country code is not allowed")
                        return
                    }

                    val phone = kycPhoneEdit.text.toString().trim()
                    if (TextUtils.isEmpty(phone)) {
                        showRedSnack("Please input phone.")
                        return
                    }
                    showLoading()
                    // pickedCountry was checked above, so the empty-string fallback only satisfies
                    // the nullable type.
                    mPresenter.getCode(phone, pickedCountry?.code ?: "", "text")
                }

                v?.id == kycVerifyVoice.id -> {
                    if (pickedCountry == null) {
                        showRedSnack("Country code is not allowed")
                        return
                    }

                    val phone = kycPhoneEdit.text.toString().trim()
                    if (TextUtils.isEmpty(phone)) {
                        showRedSnack("Please input phone.")
                        return
                    }
                    showLoading()
                    mPresenter.getCode(phone, pickedCountry?.code ?: "", "voice")
                    // The flag is set as soon as the request is sent, whether or not it later
                    // succeeds.
                    isVoice = 1
                }

                // The arrow and the country label both open the picker; choosing a country updates
                // pickedCountry and the label, e.g. code 1 shows as +1.
                v?.id == kycCodeEditArrow.id || v?.id == kycCountryCode.id -> {
                    KycPickCountryDialog(kycCountries,
                        object : KycPickCountryDialog.Callback {
                            override fun onCountryPicked(country: KycCountryCode) {
                                pickedCountry = country
                                kycCountryCode.text = "+${pickedCountry?.code}"
                            }
                        }).showDialog(this@KycVerifyPhoneActivity)
                }
            }

        }
    }


    override fun onGetCodeResult(
        success: Boolean,
        errCode: Int,
        errMsg: String,
        result: GetCodeResult?
    ) {
        hideLoading()
        if (success) {
            // A null result counts as 1, so the voice link stays hidden; the link appears once
            // smsTimes reaches 3 or more.
            if ((result?.smsTimes ?: 1) >= 3) {
                mBinding.kycVerifyVoice.visibility = View.VISIBLE
            }
            startTimer()
            // The button stays disabled until the countdown runs past zero and enables it again.
            mBinding.kycGetCode.isEnabled = false
        } else {
            when (errCode) {
                // The limit code opens a dialog whose only button leaves this page.
                KycBizCode.CODE_FACE_LIMIT_VERIFIED -> {
                    showVerifyPhoneLimitDialog()
                }

                // A user who is already verified skips straight to the result page.
                KycBizCode.CODE_ALREADY_VERIFIED -> {
                    onShouldSkipKyc()
                }

                else -> {
                    showRedSnack(errMsg)
                }
            }

        }
    }

    override fun onVerifyResult(success: Boolean, errCode: Int, errMsg: String) {
        hideLoading()
        if (success) {
            onVerified()
        } else {
            if (errCode == KycBizCode.CODE_FACE_LIMIT_VERIFIED) {
                showVerifyPhoneLimitDialog()
            } else {
                showRedSnack(errMsg)
            }
        }
    }

    private fun onShouldSkipKyc(){
        stopTimer()
        // The result page is told the user is verified and receives the same source and coupon
        // extras.
        ARouter.getInstance().build("/kyc/verifyResultActivity")
            .withBoolean("is_verified", true)
            .withInt("source", source)
            .withString("coupon_id", couponId)
            .withString("coupon_num", couponNum)
            .navigation()
        // finish removes this page, so going back from the next page does not return here.
        finish()
    }

    private fun onVerified() {
        stopTimer()
        // A verified phone leads on to face recognition, carrying the source and coupon extras.
        ARouter.getInstance().build("/kyc/kycFaceRecognition")
            .withInt("source", source)
            .withString("coupon_id", couponId)
            .withString("coupon_num", couponNum)
            .navigation()
        finish()
    }

    override fun onGetCountryCodeResp(
        success: Boolean,
        errCode: Int,
        errMsg: String,
        countries: List<KycCountryCode>?
    ) {
        hideLoading()
        // The else branch handles both a failure and a success whose list is null or empty,
        // showing whatever message came back.
        if (success && countries != null && countries.isNotEmpty()) {
            kycCountries.clear()
            kycCountries.addAll(countries!!)
            // The first entry becomes the default selection.
            pickedCountry = kycCountries[0]
            mBinding.kycCountryCode.text = "+${pickedCountry?.code}"
        } else {
            showRedSnack(errMsg)
        }
    }

    private fun startTimer() {
        // Any running countdown is cancelled first, so a restart never leaves two timers updating
        // the button.
        stopTimer()
        count = 60
        countTask = object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    // TimerTask runs on the timer's own thread, so the UI changes are posted to
                    // the main thread. The first tick fires at once: 60 becomes 59 and the button
                    // shows Resend (59). The 61st tick takes count to -1, which stops the timer
                    // and enables the button.
                    count--
                    if (count < 0) {
                        stopTimer()
                        mBinding.kycGetCode.isEnabled = true
                        mBinding.kycGetCode.text = "Resend"
                    } else {
                        mBinding.kycGetCode.text = "Resend ($count)"
                    }
                }
            }

        }
        countTimer = Timer()
        countTimer?.scheduleAtFixedRate(countTask, 0, 1000)
    }

    private fun stopTimer() {
        // The null-safe calls let this run when no countdown is active, as it does from onDestroy
        // and from both navigation methods.
        countTask?.cancel()
        countTask = null
        countTimer?.cancel()
        countTimer = null
        counting = false
    }

    override fun onDestroy() {
        // Stopping here keeps the timer from posting button updates after the activity is
        // destroyed.
        stopTimer()
        super.onDestroy()
    }

    /**
     * The dialog can't be dismissed by tapping outside it; its only button opens the task center
     * and closes this page.
     */
    private fun showVerifyPhoneLimitDialog() {
        val dialog = CommonHintDialog()
        dialog.setTitle("Something went wrong")
            .setSubTitle("Sorry, you have reached the maximum chances of verification today. Please go earn more Heart coins and try again tomorrow.")
            .setBtnText("Back to task center")
            .setOnBtnClickListener {
                ARouter.getInstance().build("/task/taskCenterActivity").navigation()
                dialog.dismiss()
                finish()
            }.setCanceledOnTouchOutside(false)
            .showDialog(this)
    }

    override fun afterTextChanged(s: Editable?) {
        // Runs for either field, since both share this watcher, and enables Verify only while both
        // fields are non-empty. The text is not trimmed here, so spaces alone enable the button,
        // and the trim check in onClick still applies.
        mBinding.kycVerify.isEnabled = !TextUtils.isEmpty(mBinding.kycPhoneEdit.text) && !TextUtils.isEmpty(
            mBinding.kycCodeEdit.text
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
