/*
 * Pairs a view contract with a presenter that loads one page of the accounts the signed-in user
 * follows. following passes the current user's id and an offset to the request manager, runs the
 * request on the IO scheduler and handles results on the main thread. The view's loading shows on
 * subscribe and hides when the stream ends. A page reaches onTransactionResult with the caller's
 * isLoadMore flag, and a failure reaches toast with its code and message.
 */
package com.altarel.profile.pages.user.fragment

import com.altarel.base.app.AppMgr
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.profile.pages.user.model.Follow
import com.altarel.profile.requests.ProfileRequestManager
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object UserFollowingContract {
    private const val TAG = "UserFollowingContract"

    interface IView : BaseContractView {
        fun onTransactionResult(
            success: Boolean, data: Follow?, failReason: String,
            isLoadMore: Boolean
        )

        fun toast(code: Int, failReason: String)
    }

    class Presenter(mView: IView) : BasePresenter<IView?>(mView) {
        fun following(offset: Int, isLoadMore: Boolean) {
            ProfileRequestManager.getInstance().getUserFollowings(AppMgr.getInstance().user?.user?.userId, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView!!.showLoading() }
                .doFinally { mView!!.hideLoading() }
                .compose(RxLifecycle.bindUntilEvent(mView!!.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<Follow>() {
                    override fun success(data: Follow) {
                        mView!!.onTransactionResult(true, data, "", isLoadMore)
                    }

                    override fun error(code: Int, msg: String) {
                        mView!!.toast(code, msg)
                    }
                })
        }
    }
}
