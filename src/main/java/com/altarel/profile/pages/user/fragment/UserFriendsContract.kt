/*
 * Defines the view and presenter pair that loads a user's friends list. The presenter asks
 * ProfileRequestManager for one page on the IO scheduler and delivers it on the main thread. It
 * calls the view's showLoading and hideLoading around the request. A success goes to
 * onTransactionResult and a failure to toast, both on the view given to the constructor.
 */
package com.altarel.profile.pages.user.fragment

import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.profile.pages.user.model.Follow
import com.altarel.profile.requests.ProfileRequestManager
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object UserFriendsContract {

    private const val TAG = "UserFriendsContract"

    interface IView : BaseContractView {

        fun onTransactionResult(success: Boolean, data: Follow?, failReason: String?, isLoadMore: Boolean)

        fun toast(code: Int, failReason: String?)
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {

        /**
         * offsetTime selects the page, and the fragment sends "0" for the first one. isLoadMore is
         * only passed through so that the view knows whether to append rows or replace them.
         */
        fun getFriends(offsetTime: String, isLoadMore: Boolean) {
            ProfileRequestManager.getInstance()
                .getFriends(offsetTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    mView.showLoading()
                }
                .doFinally {
                    // doFinally runs after a success, after an error and also on disposal, so the
                    // loading state is cleared in each case.
                    mView.hideLoading()
                }
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<Follow>() {
                    override fun success(data: Follow) {
                        mView.onTransactionResult(true, data, "", isLoadMore)
                    }

                    override fun error(code: Int, msg: String) {
                        mView.toast(code, msg)
                    }
                })
        }
    }
}
