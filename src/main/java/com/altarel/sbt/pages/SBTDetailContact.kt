/*
 * Holds the view/presenter contract for the SBT detail screen. The presenter runs network requests
 * on an IO thread and sends each outcome back to the main thread through the matching IView
 * callback, which takes a success flag. getSbtData loads the detail data under a loading
 * indicator. On success it chains into getSbtCard with the current user's id, so the card request
 * starts only after the detail data arrives. The Rx chains are bound to the view's lifecycle
 * subject and dropped at DESTROY. inviteLink builds share links through AppsFlyerMgr from the
 * user's realId.
 */
package com.altarel.sbt.pages

import android.content.Context

import com.altarel.base.analystic.AppsFlyerMgr
import com.altarel.base.app.AppMgr
import com.altarel.base.log.RLog
import com.altarel.base.net.RequestManager
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.net.requests.ReqBodyGenerator
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.base.pojo.resp.ReferralLinkResp
import com.altarel.sbt.model.SBTCardInfo
import com.altarel.sbt.model.SBTDetailData
import com.altarel.sbt.request.SBTRequestManager
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SBTDetailContact {

    /**
     * The data callbacks get an empty failure string on success; on failure they get null data and
     * the message passed to the observer's error handler.
     */
    interface IView : BaseContractView {
        fun onSbtData(success: Boolean, data: SBTDetailData?, failReason: String?)
        fun onSbtCardInfo(success: Boolean, data: SBTCardInfo?, failReason: String?)
        fun onShareLink(success: Boolean, link: String?, errorMsg: String?)
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {
        val TAG = "SBTDetailContact"

        /**
         * Loading shows on subscribe and hides in doFinally, so it clears after success, error or
         * disposal. The follow-up card request has no loading indicator of its own.
         */
        fun getSbtData() {
            SBTRequestManager.getResp().sbtDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .safeSubscribe(object : BaseObserver<SBTDetailData>() {
                    override fun success(data: SBTDetailData?) {
                        mView.onSbtData(true, data, "")

                        // onSbtData has already fired before this user id is read. The card result
                        // arrives later and separately through onSbtCardInfo.
                        val userId = AppMgr.getInstance().user.user.userId
                        getSbtCard(userId)
                    }

                    override fun error(code: Int, msg: String?) {
                        mView.onSbtData(false, null, msg)
                    }
                })
        }

        /**
         * Fetches the card info for the given user id without showing loading. Failures report
         * null data and the message from the error handler.
         */
        fun getSbtCard(userId: String) {
            SBTRequestManager.getResp().sbtInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .safeSubscribe(object : BaseObserver<SBTCardInfo>() {
                    override fun success(data: SBTCardInfo?) {
                        mView.onSbtCardInfo(true, data, "")
                    }

                    override fun error(code: Int, msg: String?) {
                        mView.onSbtCardInfo(false, null, msg)
                    }
                })
        }

        /**
         * The link is generated from the user's realId converted to a string. No RxLifecycle
         * binding applies to these callbacks, and only the error path hides the loading indicator.
         */
        fun inviteLink(context: Context?) {
            AppsFlyerMgr.createLink(context, AppMgr.getInstance().user.user.realId.toString(),
                object : AppsFlyerMgr.AFLinkGeneratorListener {
                    override fun onResponse(s: String) {
                        RLog.d(TAG, "createLink onResponse = $s")
                        mView.onShareLink(true, s, "")
                    }

                    override fun onResponseError(error: String) {
                        mView.hideLoading()
                        RLog.d(TAG, "createLink onResponseError =  $error")
                        mView.onShareLink(false, "", error)
                    }
                })
        }

        /**
         * Bound to the lifecycle. Only success hides loading, and errors send a null link, unlike
         * inviteLink's empty one.
         */
        private fun getShortLink(longLink: String?) {
            // Wraps the long link in a request body built by ReqBodyGenerator and sends it through
            // referralLink. On success, the response's short_link is forwarded to the view as the
            // share link.
            RequestManager.getInstance()
                .referralLink(ReqBodyGenerator.createShortLink(longLink))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ReferralLinkResp>() {
                    override fun success(link: ReferralLinkResp) {
                        mView.hideLoading()
                        RLog.d(TAG, "getShortLink link = ${link.short_link}")
                        mView.onShareLink(true, link.short_link, "")
                    }

                    override fun error(code: Int, msg: String) {
                        RLog.d(TAG, "getShortLink error = $msg")
                        mView.onShareLink(false, null, msg)
                    }
                })
        }
    }
}
