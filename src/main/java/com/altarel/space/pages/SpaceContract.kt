/*
 * Defines the space page's view contract and a presenter that fetches planet data for it. plant
 * sends the ReqBodyGenerator.genPlanetBody request through SpaceRequestManager on an IO thread and
 * delivers results on the main thread. It shows loading when subscribed and stops delivery once
 * the view's lifecycle reaches DESTROY.
 */
package com.altarel.space.pages

import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.space.pages.model.Planet
import com.altarel.space.requests.ReqBodyGenerator
import com.altarel.space.requests.SpaceRequestManager
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SpaceContract {

    private const val TAG = "SpaceContract"

    interface IView : BaseContractView {
        fun onPlanetResult(success: Boolean, data: Planet?, failReason: String)
        fun toast(code: Int, failReason: String?)
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {

        fun plant() {
            val observable = SpaceRequestManager.getInstance()
                .planet(ReqBodyGenerator.genPlanetBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // showLoading runs at subscription, before any result arrives. Binding to
            // lifeCycleSubject drops callbacks after DESTROY, so the view is not touched after it
            // is destroyed.
            observable.doOnSubscribe { mView.showLoading() }
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<Planet>() {
                    override fun success(data: Planet) {
                        // On success the fail reason passed is the empty string.
                        mView.onPlanetResult(true, data, "")
                    }

                    override fun error(code: Int, msg: String) {
                        // Errors do not call onPlanetResult; they go to toast with the code and
                        // message from BaseObserver.
                        mView.toast(code, msg)
                    }
                })
        }
    }
}
