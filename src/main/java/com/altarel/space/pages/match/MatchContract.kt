/*
 * Declares the match view callback and its presenter. Presenter.match sends a planet request, runs
 * it on the io scheduler, receives it on the main thread and reports the result to the view
 * through onMatchResult.
 */
package com.altarel.space.pages.match

import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.space.pages.model.Planet
import com.altarel.space.requests.ReqBodyGenerator
import com.altarel.space.requests.SpaceRequestManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object MatchContract {
    private const val TAG = "MatchContract"

    interface IView : BaseContractView {
        fun onMatchResult(success: Boolean, data: Planet?, code: Int, failReason: String?)
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView){
        fun match() {
            SpaceRequestManager.getInstance().match(ReqBodyGenerator.genPlanetBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Planet>() {
                    // A success always reports code 0 and an empty reason.
                    override fun success(data: Planet) {
                        mView.onMatchResult(true, data, 0, "")
                    }
                    // Errors pass a null planet along with the observer's code and message.
                    override fun error(code: Int, msg: String) {
                        mView.onMatchResult(false, null, code, msg)
                    }
                })
        }
    }
}
