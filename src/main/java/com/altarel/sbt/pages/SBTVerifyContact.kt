/*
 * Defines the contract for a verification screen: a view interface with four result callbacks and
 * a presenter that sends the matching requests. Each request chain runs on the io scheduler,
 * delivers on the main thread and is bound to the view's lifecycle subject, so it is disposed on
 * the DESTROY event. Results reach the view through its on callbacks with a success flag, the
 * payload or null, and a message that is an empty string on success. The share-link flow has two
 * stages: inviteLink creates a long link, and getShortLink turns it into a short one before
 * reporting back.
 */
package com.altarel.sbt.pages

import android.content.Context

import com.altarel.base.analystic.AppsFlyerMgr
import com.altarel.base.app.AppMgr
import com.altarel.base.net.RequestManager
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.net.requests.ReqBodyGenerator
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.base.pojo.resp.ReferralLinkResp
import com.altarel.sbt.model.CheckVerifyResult
import com.altarel.sbt.model.SBTCardInfo
import com.altarel.sbt.request.SBTRequestManager
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Groups the view and presenter so callers refer to them as SBTVerifyContact.IView and
 * SBTVerifyContact.Presenter.
 */
object SBTVerifyContact {
    /**
     * Callbacks fed by the request chains arrive on the main thread because of
     * observeOn(AndroidSchedulers.mainThread()); onShareLink is also called from the link
     * generator's error listener, whose thread is not set here.
     */
    interface IView : BaseContractView {
        fun onVerify(success: Boolean, obj:Any?, errorMsg: String?)
        fun onCheckVerify(success: Boolean, obj:CheckVerifyResult?, errorMsg: String?)
        fun onSbtCardInfo(success: Boolean, data: SBTCardInfo?, failReason: String?)
        fun onShareLink(success: Boolean, link: String?, errorMsg: String?)
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {

        fun getSbtCard(userId:String){
            // Loading is shown on subscribe and hidden in doFinally, which runs after success,
            // error or disposal, so the spinner is cleared even if the activity is destroyed
            // mid-request.
            SBTRequestManager.getResp().sbtInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .compose(
                    RxLifecycle.bindUntilEvent(
                        mView.lifeCycleSubject,
                        ActivityEvent.DESTROY
                    )
                )
                .safeSubscribe(object : BaseObserver<SBTCardInfo>() {
                    override fun success(data: SBTCardInfo?) {
                        mView.onSbtCardInfo(true, data, "")
                    }

                    override fun error(code: Int, msg: String?) {
                        mView.onSbtCardInfo(false, null,msg)
                    }
                })
        }


        /**
         * Sends the reportShare request and forwards its untyped payload to onVerify, or null and
         * the message on error.
         */
        fun reportVerify(){
            SBTRequestManager.getResp().reportShare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .compose(
                    RxLifecycle.bindUntilEvent(
                        mView.lifeCycleSubject,
                        ActivityEvent.DESTROY
                    )
                )
                .safeSubscribe(object : BaseObserver<Any>() {
                    override fun success(data: Any?) {
                        mView.onVerify(true, data, "")
                    }

                    override fun error(code: Int, msg: String?) {
                        mView.onVerify(false, null,msg)
                    }
                })
        }



        /**
         * Unlike the other requests, this chain has no showLoading or hideLoading steps, so the
         * check runs without a spinner.
         */
        fun checkVerify(){
            SBTRequestManager.getResp().checkVerify()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(
                    RxLifecycle.bindUntilEvent(
                        mView.lifeCycleSubject,
                        ActivityEvent.DESTROY
                    )
                )
                .safeSubscribe(object : BaseObserver<CheckVerifyResult>() {
                    override fun success(data: CheckVerifyResult?) {
                        mView.onCheckVerify(true, data, "")
                    }

                    override fun error(code: Int, msg: String?) {
                        mView.onCheckVerify(false, null,msg)
                    }
                })
        }
        /**
         * Builds a long referral link for the current user's realId through AppsFlyerMgr and hands
         * it to getShortLink; loading is hidden on both paths, but no showLoading call is made in
         * this flow.
         */
        fun inviteLink(context: Context) {
            AppsFlyerMgr.createLink(
                context,
                AppMgr.getInstance().getUser().user.realId.toString(),
                object : AppsFlyerMgr.AFLinkGeneratorListener {
                    override fun onResponse(s: String) {
                        getShortLink(s)

                    }

                    override fun onResponseError(error: String) {
                        mView.hideLoading()
                        // On failure the link passed here is an empty string, while getShortLink
                        // reports failure with a null link.
                        mView.onShareLink(false,"", error)
                    }
                })
        }
        /**
         * Second stage of inviteLink: posts the long link, wrapped by createShortLink, to
         * referralLink and reports the response's short_link through onShareLink; each branch
         * hides loading itself because this chain has no doFinally.
         */
        private fun getShortLink(
            longLink: String
        ) {
            RequestManager.getInstance().referralLink(ReqBodyGenerator.createShortLink(longLink))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(
                    RxLifecycle.bindUntilEvent(
                        mView.lifeCycleSubject,
                        ActivityEvent.DESTROY
                    )
                )
                .subscribe(object : BaseObserver<ReferralLinkResp>() {
                    override fun success(link: ReferralLinkResp) {
                        mView.hideLoading()
                        mView.onShareLink(true,link.short_link, "")
                    }

                    override fun error(code: Int, msg: String) {
                       mView.hideLoading()
                       mView.onShareLink(false,null, msg)
                    }
                })
        }
    }

}
