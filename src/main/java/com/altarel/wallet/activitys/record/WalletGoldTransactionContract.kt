/*
 * Defines the view contract and presenter for loading gold transaction records. goldTransaction
 * requests one page of GOLD transactions on an IO thread and delivers the result on the main
 * thread. It shows loading on subscribe and hides it when the stream ends, whether it succeeds or
 * fails. The request is bound to the view's lifecycle subject and dropped once that subject emits
 * DESTROY. Success goes to onGoldTransactionResult, and errors go to toast with the observer's
 * code and message.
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

object WalletGoldTransactionContract {

    private const val TAG = "WalletGoldTransactionContract"

    interface IView :BaseContractView{
        fun onGoldTransactionResult(success: Boolean, data: RecordResult?,failReason :String?
                                           , isLoadMore: Boolean)
        fun toast(code : Int ,failReason: String?)
    }

    class Presenter (mView : IView): BasePresenter<IView>(mView){

        fun goldTransaction(pageIndex: Int, isLoadMore: Boolean){
            // pageIndex is passed straight to the request, so the caller chooses the page; the
            // fragment starts at 0.
            WalletRequestManager.getInstance().appTransaction("GOLD",pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<RecordResult>(){
                    override fun success(data: RecordResult) {
                        // Reports an empty failReason and passes isLoadMore back so the view can
                        // choose between appending and replacing.
                        mView.onGoldTransactionResult(true,data,"",isLoadMore)
                    }

                    override fun error(code: Int, msg: String) {
                        mView.toast(code,msg)
                    }
                })
        }
    }
}
