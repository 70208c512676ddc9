/*
 * Presenter side of the label screens: it loads the label catalogue and the soul test questions,
 * and saves the selected labels to the profile, reporting each to the view through its own
 * callback. Every call runs on the IO scheduler, delivers on the main thread and is disposed on
 * the activity's DESTROY event. Only getLabels drives the view's showLoading and hideLoading; the
 * other two leave loading UI to the caller.
 */
package com.altarel.profile.pages.loginedit

import com.altarel.base.app.AppMgr
import com.altarel.base.net.RequestManager
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.net.requests.ReqBodyGenerator
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.base.pojo.User
import com.altarel.base.pojo.soul.Labels
import com.altarel.base.pojo.soul.Questions
import com.altarel.profile.requests.ProfileRequestManager
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object LabelsContract {

    private const val TAG = "LabelsContract"
    interface IView : BaseContractView {
        fun onLabelsResult(success: Boolean, data: Labels?, failReason: String)
        fun onSoulTestSettingsResult(success: Boolean, data: Questions?, failReason: String)
        fun onUpdateProfileResult(success: Boolean, data: Any?, failReason: String)
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {
        fun getLabels() {
            ProfileRequestManager.getInstance().label
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {  mView.showLoading() }
                    .doFinally { mView.hideLoading() }
                    .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                    .subscribe(object : BaseObserver<Labels>(){
                        override fun success(data: Labels) {
                            mView.onLabelsResult(true, data, "")
                        }

                        // Errors report failure with a null payload and an empty reason, so the
                        // server code and message do not reach the view.
                        override fun error(code: Int, msg: String) {
                            mView.onLabelsResult(false, null, "")
                        }
                    })
        }

        /**
         * This call has no loading hooks; EditProfileLabelActivity shows its own dialog before
         * calling it.
         */
        fun soulTestSettings() {
            RequestManager.getInstance().soulTestSettings()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                    .subscribe(object : BaseObserver<Questions>(){
                        override fun success(data: Questions) {
                            mView.onSoulTestSettingsResult(true, data, "")
                        }

                        override fun error(code: Int, msg: String) {
                            mView.onSoulTestSettingsResult(false, null, "")
                        }
                    })
        }


        fun updateProfile() {
            RequestManager.getInstance().updateProfile(ReqBodyGenerator.genUpdateLabelsBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<User>(){
                    // The view is notified before the cached user changes. The stored interests
                    // are then replaced with those the server returned, or set to null when data
                    // is null, and saved with syncUserPrefs.
                    override fun success(data: User?) {
                        mView.onUpdateProfileResult(true, data, "")
                        // 重置
                        AppMgr.getInstance()?.user?.user?.run {
                            this.interests = data?.interests
                        }

                        AppMgr.getInstance().syncUserPrefs()
                    }

                    // As with the other calls, the failure code and message are dropped here.
                    override fun error(code: Int, msg: String) {
                        mView.onUpdateProfileResult(false, null, "")
                    }
                })
        }
    }
}
