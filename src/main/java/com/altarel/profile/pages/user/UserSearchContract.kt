/*
 * Declares the search view's callbacks and the presenter that runs the search request. The request
 * body is built from the type and keyword, sent on the IO scheduler, and observed on the main
 * thread. Loading is shown on subscribe and hidden when the stream ends, whether it succeeds,
 * fails or is disposed. The subscription is bound to the activity's DESTROY event.
 */
package com.altarel.profile.pages.user

import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.profile.pages.user.model.Users
import com.altarel.profile.requests.ProfileRequestManager
import com.altarel.profile.requests.ReqBodyGenerator
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object UserSearchContract {

    private const val TAG = "UserSearchContract"

    interface IView : BaseContractView {
        fun onSearchResult(success: Boolean, data: Users?, failReason: String?)
        fun toast(code: Int, failReason: String?)
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {
        /**
         * On success the view gets the data with an empty failure reason; on error the code and
         * message go to toast.
         */
        fun search(type: Int, keyword: String) {
            ProfileRequestManager.getInstance().search(ReqBodyGenerator.genSearchBody(type, keyword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    mView.showLoading()
                }
                .doFinally {
                    mView.hideLoading()
                }
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<Users>() {
                    override fun success(data: Users) {
                        mView.onSearchResult(true, data, "")
                    }

                    override fun error(code: Int, msg: String) {
                        mView.toast(code, msg)
                    }
                })
        }

    }
}
