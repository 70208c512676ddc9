/*
 * Shows identification tips before verification. It keeps the source and coupon extras from the
 * launching intent and forwards them when the user continues to phone verification, then finishes.
 * In the bottom tips text, the last "Privacy Policy" occurrence becomes a coloured link without an
 * underline, and tapping it opens the privacy page through ShareUtils.
 */
package com.altarel.android.kyc.pages.tips

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.android.kyc.databinding.KycTipsActivityBinding
import com.altarel.base.R
import com.altarel.base.pages.base.BaseDBActivity
import com.altarel.base.utils.ShareUtils

class KycTipsActivity :
    BaseDBActivity<KycTipsActivityBinding, KycTipsConstract.Presenter>(),
    KycTipsConstract.IView, View.OnClickListener {
    var source = 0
    var couponId = ""
    var couponNum = ""

    override fun initConfig() {
        super.initConfig()
        // The default is -1 when the extra is missing, and the value is forwarded as is.
        source = intent.getIntExtra("source", -1)
        couponId = intent.getStringExtra("coupon_id") ?: ""
        couponNum = intent.getStringExtra("coupon_num") ?: ""
    }

    override fun initDBView() {
        super.initDBView()
        mBinding.title.baseTitle.setTitle("Identification")
        mBinding.title.baseTitle.setLeftImage(R.drawable.icon_back_black)
        mBinding.authTipsBtn.setOnClickListener(this)

        // Make "Privacy Policy" in the bottom tips a coloured link
        val tips = getString(com.altarel.android.kyc.R.string.kyc_tips_bottom)
        // The last occurrence is used. 14 is the length of "Privacy Policy", so both spans cover
        // exactly that phrase.
        val index_domain = tips.lastIndexOf("Privacy Policy")
        val spanTips = SpannableStringBuilder(tips)
        // The clickable span and the colour span share the same range. INCLUSIVE_EXCLUSIVE means
        // text inserted at the start joins the span and text at the end does not.
        spanTips.setSpan(
            privacySpan,
            index_domain,
            index_domain + 14,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spanTips.setSpan(
            ForegroundColorSpan(getColor(R.color.bg_blue_light)),
            index_domain,
            index_domain + 14,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mBinding.kycTipsBottom.text = spanTips
        // Without LinkMovementMethod, taps never reach the ClickableSpan's onClick.
        mBinding.kycTipsBottom.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * This property initializer runs when the activity object is constructed.
     */
    private val privacySpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            ShareUtils.openUrl(
                this@KycTipsActivity,
                "https://www.example-app.example/privacy"
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            // Removes the default link underline; the colour comes from the separate
            // ForegroundColorSpan.
            ds.isUnderlineText = false
        }
    }

    override fun initDB() {
        super.initDB()
    }

    override fun createPresenter() = KycTipsConstract.Presenter(this)

    override fun getLayoutDBId(): Int = com.altarel.android.kyc.R.layout.kyc_tips_activity

    override fun onClick(v: View?) {
        when (v?.id) {
            mBinding.authTipsBtn.id -> {
                ARouter.getInstance().build("/kyc/kycVerifyPhoneActivity")
                    .withInt("source", source)
                    .withString("coupon_id", couponId)
                    .withString("coupon_num", couponNum)
                    .navigation()
                // Closes the tips screen so that going back from phone verification skips it.
                finish()
            }
        }
    }
}
