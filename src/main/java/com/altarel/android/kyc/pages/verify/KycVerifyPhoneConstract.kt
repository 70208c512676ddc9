/*
 * Defines the view callbacks and the presenter for phone verification. Each presenter method runs
 * one KycReqMgr request on the io scheduler, delivers the result on the main thread, and reports
 * it through a matching IView callback with a success flag, an error code and a message. Every
 * request is bound to the view's lifecycle subject, so nothing is delivered after the activity's
 * DESTROY event. Country codes are cached in preferences after each successful fetch and read back
 * when that request fails.
 */
package com.altarel.android.kyc.pages.verify

import com.altarel.android.kyc.http.KycReqBodyGen
import com.altarel.android.kyc.http.KycReqMgr
import com.altarel.android.kyc.model.GetCodeResult
import com.altarel.android.kyc.model.KycCountryCode
import com.altarel.android.kyc.model.KycGetCountryCodeResp
import com.altarel.android.kyc.utils.KycFileUtils
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class KycVerifyPhoneConstract {

    /**
     * On success each callback receives the code 200 and an empty message; on failure it receives
     * the server's code and message.
     */
    interface IView : BaseContractView {
        fun onGetCodeResult(
            success: Boolean,
            errCode: Int,
            errMsg: String,
            result: GetCodeResult?
        )

        fun onVerifyResult(success: Boolean, errCode: Int, errMsg: String)

        fun onGetCountryCodeResp(
            success: Boolean,
            errCode: Int,
            errMsg: String,
            countries: List<KycCountryCode>?
        )
    }

    class Presenter(view: IView) : BasePresenter<IView>(view) {
        /**
         * type is passed through unchanged; the activity sends either text or voice.
         */
        fun getCode(phoneNum: String, countryCode: String, type: String) {
            KycReqMgr.getInstance().getKycSms(phoneNum, countryCode, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<GetCodeResult>() {
                    override fun success(t: GetCodeResult) {
                        mView.onGetCodeResult(true, 200, "", t)
                    }

                    override fun error(errCode: Int, msg: String?) {
                        // A null message becomes Unknown error, so the view always gets a non-null
                        // string.
                        mView.onGetCodeResult(false, errCode, msg ?: "Unknown error", null)
                    }
                })

        }

        fun verifyCode(code: String) {
            // Only the code is sent, wrapped in a body built by KycReqBodyGen.
            KycReqMgr.getInstance().checkSms(KycReqBodyGen.genCheckKycBody(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<Any>() {
                    // The response body is ignored; any success counts as verified.
                    override fun success(t: Any) {
                        mView.onVerifyResult(true, 200, "")
                    }

                    override fun error(errCode: Int, msg: String?) {
                        mView.onVerifyResult(false, errCode, msg ?: "Unknown error")
                    }
                })
        }

        fun getCountryCodes() {
            KycReqMgr.getInstance().getCountryCode().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<KycGetCountryCodeResp>() {
                    override fun success(t: KycGetCountryCodeResp) {
                        // The cache is refreshed before the view is notified, so the error
                        // fallback below reads the latest list.
                        KycFileUtils.updateCountryCodePrefs(t.items)
                        mView.onGetCountryCodeResp(true, 200, "", t.items)
                    }

                    override fun error(errCode: Int, msg: String?) {
                        // On failure the cached list is used and reported as a success; the view
                        // sees the error only when the cache is null or empty.
                        val prefCountryCodes = KycFileUtils.getCountryCodeFromPrefs()
                        if (prefCountryCodes?.isNotEmpty() == true) {
                            mView.onGetCountryCodeResp(true, 200, "", prefCountryCodes)
                        } else {
                            mView.onGetCountryCodeResp(
                                false,
                                errCode,
                                msg ?: "Unknown error",
                                null
                            )
                        }
                    }
                })
        }
    }
}
