/*
 * Pairs the label page's view callback with a presenter that submits the test result and answers.
 * The request is subscribed on an IO thread and delivered on the main thread. It is dropped once
 * the activity reaches DESTROY, so no callback reaches a destroyed view.
 */
package com.altarel.profile.pages.loginedit

import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.base.pojo.TestQuestionAnswer
import com.altarel.profile.requests.ProfileRequestManager
import com.altarel.profile.requests.ProfileTestResult
import com.altarel.profile.requests.ReqBodyGenerator
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class EditLabelsContract {
    interface IView : BaseContractView {
        fun onTestResult(success: Boolean, data: ProfileTestResult?, code: Int, failReason: String?)
    }

    class Presenter(mView: EditLabelsContract.IView) : BasePresenter<EditLabelsContract.IView>(mView) {
        /**
         * mView!! throws if mView is null when test is called. On success the view gets code 0 and
         * an empty message.
         */
        fun test(per: Int, answers: ArrayList<TestQuestionAnswer>?) {
            // per and answers go straight into ReqBodyGenerator.genTestBody, and a null answers
            // list is passed on unchanged.
            ProfileRequestManager.getInstance().test(ReqBodyGenerator.genTestBody(per, answers))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView!!.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .subscribe(object : BaseObserver<ProfileTestResult>() {
                        override fun success(reply: ProfileTestResult?) {
                            mView?.onTestResult(true, reply, 0, "")
                        }

                        override fun error(code: Int, msg: String) {
                            // The error code and message are forwarded to the view.
                            mView?.onTestResult(false, null, code, msg)
                        }
                    })
        }
    }
}
