/*
 * Defines the view callback and the presenter for submitting a soul test. The presenter's test
 * method sends the body built by ReqBodyGenerator.genSoulTestBody through SoulTestRequestManager.
 * The request runs on the io scheduler, and the result is delivered on the main thread to the
 * view's onTestResult.
 */
package com.altarel.soul.pages.answer

import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.soul.pages.answer.model.AnswerTestResult
import com.altarel.soul.requests.ReqBodyGenerator
import com.altarel.soul.requests.SoulTestRequestManager
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object AnswerCommitContract {
    interface IView : BaseContractView {
        fun onTestResult(success: Boolean, data: AnswerTestResult?, failReason: String?)
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {
        fun test() {
            SoulTestRequestManager.getInstance().test(ReqBodyGenerator.genSoulTestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<AnswerTestResult>() {
                    override fun success(data: AnswerTestResult) {
                        mView.onTestResult(true, data, "")
                    }

                    override fun error(code: Int, msg: String) {
                        mView.onTestResult(false, null, "")
                    }
                })
        }
    }
}
