/*
 * Loads one page of withdraw-type asset transactions for a view, following the same presenter
 * pattern as the swap contract with the type "withdraw". Its IView takes a nullable failReason in
 * both callbacks. The call runs on an IO thread, returns on the main thread, and shows loading
 * from subscription until it completes, fails or is disposed.
 */
package com.altarel.wallet.activitys.transaction

import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.wallet.net.requests.WalletRequestManager
import com.altarel.wallet.pojo.resp.WalletTransaction
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object WalletWithdrawTransactionContract {
    private val TAG = "WalletWithdrawTransactionContract"

    interface IView : BaseContractView {
        fun onTransactionResult(
            success: Boolean,
            data: WalletTransaction?,
            failReason: String?,
            isLoadMore: Boolean
        )

        fun toast(code: Int, failReason: String?)
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {
        fun assetTransaction(
            pageIndex: Int,
            isLoadMore: Boolean
        ) {
            val apiRequest = WalletRequestManager.getInstance().assetTransaction(
                "withdraw",
                pageIndex
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            apiRequest
                .doOnSubscribe {
                    mView.showLoading()
                }
                .doFinally {
                    // doFinally runs after success, error or disposal, so the loading state is
                    // hidden in each case.
                    mView.hideLoading()
                }
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<WalletTransaction>() {
                    override fun success(data: WalletTransaction) {
                        mView.onTransactionResult(true, data, "", isLoadMore)
                    }

                    // Only code and message reach the view; the isLoadMore flag is not passed on
                    // failure.
                    override fun error(code: Int, msg: String) {
                        mView.toast(code, msg)
                    }
                })
        }
    }
}
