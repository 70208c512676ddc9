/*
 * Defines the view callbacks and the presenter that fetches one page of "SILVER" transactions. The
 * request runs on the io scheduler and delivers on the main thread, with loading shown on
 * subscribe and hidden when it finishes. It is bound to the view's lifecycle subject until
 * DESTROY, so emitting DESTROY there drops a pending request.
 */
package com.altarel.wallet.activitys.record

import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.wallet.activitys.record.bean.RecordResult
import com.altarel.wallet.net.requests.WalletRequestManager
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object WalletSilverTransactionContract {
    private const val TAG = "WalletSilverTransactionContract"

    interface IView : BaseContractView {
        fun onSilverTransactionResult(
            success: Boolean,
            data: RecordResult?,
            failReason: String?,
            isLoadMore: Boolean
        )

        fun toast(code: Int, failReason: String?)
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {
        /**
         * isLoadMore is not sent to the server; it is passed back unchanged so the view knows
         * whether to append or replace.
         */
        fun silverTransaction(pageIndex:Int,isLoadMore:Boolean){
            WalletRequestManager.getInstance().appTransaction("SILVER",pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .compose(
                    RxLifecycle.bindUntilEvent(
                        mView.getLifeCycleSubject(),
                        ActivityEvent.DESTROY
                    )
                )
                .subscribe(object : BaseObserver<RecordResult>() {
                    override fun success(data: RecordResult) {
                        // Success always reports an empty failReason; errors go to toast with the
                        // observer's code instead.
                        mView.onSilverTransactionResult(true, data, "", isLoadMore)
                    }
                    override fun error(code: Int, msg: String) {
                        mView.toast(code, msg)
                    }
                })
        }
    }
}
