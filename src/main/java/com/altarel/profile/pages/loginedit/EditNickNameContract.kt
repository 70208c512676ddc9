/*
 * Checks a piece of text with the server for the nickname screen and reports the outcome to the
 * view through one callback. The presenter builds the request body from the text, runs the call on
 * the IO scheduler, delivers the result on the main thread and shows the view's loading state
 * while the call is in flight.
 */
package com.altarel.profile.pages.loginedit

import com.altarel.base.net.RequestManager
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.net.requests.ReqBodyGenerator
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object EditNickNameContract {

    private const val TAG = "EditNickNameContract"
    interface IView : BaseContractView {
        fun onCheckResult(success: Boolean, data: String?, code: Int, failReason: String)
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {
        /**
         * On success the original content is handed back as data with code 0, so the view gets the
         * exact string that passed. On failure data is null and the server code and message are
         * passed through. The subscription ends on the activity's DESTROY event, so no callback
         * reaches a destroyed view.
         */
        fun check(content: String) {
            RequestManager.getInstance().check(ReqBodyGenerator.genCheck(content))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {  mView.showLoading() }
                    .doFinally { mView.hideLoading() }
                    .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                    .subscribe(object : BaseObserver<Any>(){
                        override fun success(data: Any) {
                            mView.onCheckResult(true, content, 0, "")
                        }

                        override fun error(code: Int, msg: String) {
                            mView.onCheckResult(false, null, code, msg)
                        }

                    })
        }
    }
}
