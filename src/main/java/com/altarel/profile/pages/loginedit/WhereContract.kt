/*
 * Loads labels from ProfileRequestManager on an IO thread and reports them to the view on the main
 * thread. The view gets true with the data, or false with null and the error message.
 */
package com.altarel.profile.pages.loginedit

import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.base.pojo.soul.Labels
import com.altarel.profile.requests.ProfileRequestManager
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object WhereContract {
    private val TAG = "WhereContract"

    interface IView : BaseContractView {
        fun onLabelsResult(success: Boolean, data: Labels?, failReason: String?)
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {
        fun getLabels() {
            // doFinally sits upstream of the lifecycle binding, so hideLoading runs on success, on
            // error, and also when the DESTROY event disposes the request.
            ProfileRequestManager.getInstance().label
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mView.hideLoading() }
                .compose(
                    RxLifecycle.bindUntilEvent(
                        mView.lifeCycleSubject,
                        ActivityEvent.DESTROY
                    )
                )
                .subscribe(object : BaseObserver<Labels>() {
                    // On success the fail reason is an empty string, not null.
                    override fun success(data: Labels) {
                        mView.onLabelsResult(true, data, "")
                    }

                    override fun error(code: Int, msg: String) {
                        mView.onLabelsResult(false, null, msg)
                    }
                })
        }
    }
}
