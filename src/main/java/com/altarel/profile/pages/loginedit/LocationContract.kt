/*
 * Sends a profile update built from the region request body on an IO thread and hands the result
 * to the view on the main thread. The subscription is dropped when the view's lifecycle subject
 * emits DESTROY. On success the view is called first, then the returned location is copied into
 * the user cached by AppMgr and the user prefs are synced. On error the view gets false, null data
 * and the server message.
 */
package com.altarel.profile.pages.loginedit

import com.altarel.base.app.AppMgr
import com.altarel.base.net.RequestManager
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.net.requests.ReqBodyGenerator
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.base.pojo.User
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object LocationContract {
    private val TAG = "LocationContract"

    interface IView : BaseContractView {
        fun onUpdateProfileResult(success: Boolean, data: User?, failReason: String?)
    }

    class Presenter(mView: LocationContract.IView) : BasePresenter<LocationContract.IView>(mView) {
        fun updateProfile() {
            RequestManager.getInstance()
                .updateProfile(ReqBodyGenerator.genUpdateRegionBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(
                    RxLifecycle.bindUntilEvent(
                        mView.lifeCycleSubject,
                        ActivityEvent.DESTROY
                    )
                )
                .subscribe(object : BaseObserver<User>() {
                    override fun success(data: User?) {
                        // Runs before the cache write below, so code reading the cached user
                        // inside this callback still sees the old location.
                        mView.onUpdateProfileResult(true, data, "")
                        // A null data writes a null location; the safe calls skip the write when
                        // the manager or either user holder is null.
                        AppMgr.getInstance()?.user?.user?.location = data?.location
                        AppMgr.getInstance().syncUserPrefs()
                    }

                    override fun error(code: Int, msg: String) {
                        mView.onUpdateProfileResult(false, null, msg)
                    }
                })
        }

    }
}
