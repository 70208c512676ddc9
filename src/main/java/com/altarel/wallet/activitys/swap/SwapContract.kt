/*
 * Defines the swap screen's view callbacks and a presenter that sends two wallet requests: a
 * balance query and an asset swap. Each request runs on the IO scheduler and delivers its result
 * on the main thread. Loading is shown on subscribe and hidden in doFinally, so it is cleared
 * after success, error or disposal. The stream is bound to ActivityEvent.DESTROY, so a destroyed
 * screen gets no callback.
 */
package com.altarel.wallet.activitys.swap

import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.wallet.net.requests.ReqBodyGenerator
import com.altarel.wallet.net.requests.WalletRequestManager
import com.altarel.wallet.pojo.resp.BalanceCompose
import com.altarel.wallet.pojo.resp.SwapResult
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SwapContract {

    interface IView : BaseContractView {

        fun onBalanceComposeResult(success: Boolean, data: BalanceCompose?, failReason: String?)

        fun onBalanceComposeResultError(code: Int, failReason: String?)

        /**
         * On success, code is the fixed value 200 and failReason is empty; on failure, data is
         * null and code comes from the request error.
         */
        fun onSwapResult(success: Boolean, code: Int, data: SwapResult?, failReason: String?)

        fun toast(failReason: String?)

    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {

        fun balanceCompose() {
            // BaseObserver splits the outcome into success and error; success passes an empty
            // failReason to the view.
            WalletRequestManager.getInstance().balanceCompose()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<BalanceCompose>() {
                    override fun success(data: BalanceCompose) {
                        mView.onBalanceComposeResult(true, data, "")
                    }

                    override fun error(code: Int, msg: String) {
                        mView.onBalanceComposeResultError(code, msg)
                    }
                })
        }

        fun assetSwap(fromCoinType: String, toCoinType: String, amount: Double) {
            // This uses the same pipeline as balanceCompose, but both outcomes go to onSwapResult,
            // so the view tells them apart by the success flag.
            WalletRequestManager.getInstance().assetSwap(ReqBodyGenerator.genSwap(fromCoinType, toCoinType, amount))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<SwapResult>() {
                    override fun success(data: SwapResult) {
                        mView.onSwapResult(true, 200, data, "")
                    }

                    override fun error(code: Int, msg: String) {
                        mView.onSwapResult(false, code, null, msg)
                    }
                })
        }
    }

    private const val TAG = "SwapContract"
}
