/*
 * Defines the mint contract: a view with one onToken callback and a presenter that sends the mint
 * request. The presenter runs the request on the io scheduler, delivers on the main thread, shows
 * loading on subscribe, hides it in doFinally, and disposes the chain on the DESTROY event.
 * Success reports code 0 and an empty reason. Failure passes BaseObserver's error code and message
 * to the view, which can then branch on the code.
 */
package com.altarel.sbt.pages

import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.sbt.model.SoulBoundTokenResult
import com.altarel.sbt.request.ReqBodyGenerator
import com.altarel.sbt.request.SBTRequestManager
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SoulBoundTokenContact {
    interface IView : BaseContractView {

        fun onToken(
            success: Boolean,
            data: SoulBoundTokenResult?,
            code: Int,
            failReason: String?
        )
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {

        /**
         * The username goes into a body built by the sbt module's ReqBodyGenerator, not the base
         * one, and a null username is handed over as given.
         */
        fun soulBoundToken(username: String?) {
            SBTRequestManager.getResp()
                .soulBoundToken(ReqBodyGenerator.createRequestBody(username))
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
                .subscribe(object : BaseObserver<SoulBoundTokenResult>() {
                    override fun success(data: SoulBoundTokenResult) {
                        mView.onToken(true, data, 0, "")
                    }

                    override fun error(code: Int, msg: String) {
                        mView.onToken(false, null,code, msg)
                    }
                })
        }
    }

}
