/*
 * Defines the swap screen's view contract and a presenter that sends balance-compose and
 * asset-swap requests through WalletRequestManager. Each request runs on the io scheduler and
 * delivers results on the main thread. Each one also wraps itself in the view's showLoading and
 * hideLoading calls, and ends when the view's lifecycle subject emits DESTROY. Results reach the
 * view only through the IView callbacks.
 */
package com.altarel.wallet.pages.swap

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

    private const val TAG = "SwapContract"

    interface IView : BaseContractView {

        fun onBalanceComposeResult(success: Boolean, data: BalanceCompose?,
                                   failReason: String?)

        /**
         * Balance failures arrive here, while swap failures go to toast instead.
         */
        fun onBalanceComposeError(code: Int, failReason: String?)

        fun onSwapResult(success: Boolean, data: SwapResult?, failReason: String?)

        fun toast(code: Int, failReason: String?)
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {

        /**
         * showLoading runs at subscribe time on the caller's thread. doFinally calls hideLoading
         * after success, after an error, or when the DESTROY event ends the stream, so each
         * showLoading here is paired with one hideLoading.
         */
        fun balanceCompose() {
            WalletRequestManager.getInstance()
                .balanceCompose()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject,
                    ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<BalanceCompose>() {
                    override fun success(data: BalanceCompose) {
                        // Success always passes an empty failReason.
                        mView.onBalanceComposeResult(true, data, "")
                    }

                    override fun error(code: Int, msg: String) {
                        mView.onBalanceComposeError(code, msg)
                    }
                })
        }
        
        /**
         * ReqBodyGenerator builds the request body from the two coin types and the amount. Here
         * onSwapResult is only ever called with success true, because errors are sent to toast.
         */
        fun assetSwap(fromCoinType: String, toCoinType: String, amount: Double) {
            WalletRequestManager.getInstance()
                .assetSwap(ReqBodyGenerator.genSwap(fromCoinType, toCoinType, amount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject,
                    ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<SwapResult>() {
                    override fun success(data: SwapResult) {
                        mView.onSwapResult(true, data, "")
                    }

                    override fun error(code: Int, msg: String) {
                        mView.toast(code, msg)
                    }
                })
        }

    }

}
