/*
 * Groups the view contract and the presenter used by the withdraw flow. Each presenter method asks
 * WalletRequestManager for a stream, subscribes on the io scheduler, delivers on the main thread
 * and binds to the view's lifecycle subject, so the subscription ends at ActivityEvent.DESTROY.
 * Results come back only through the IView callbacks. withdraw and getExchangeList show loading on
 * subscribe, while all three methods hide it in doFinally.
 */
package com.altarel.wallet.activitys.withdraw

import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.wallet.net.requests.ReqBodyGenerator
import com.altarel.wallet.net.requests.WalletRequestManager
import com.altarel.wallet.pojo.resp.ExchangeList
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object withdrawContract {
    private val TAG = "withdrawContract"
    interface IView : BaseContractView {
        /**
         * Receives the result of the address check; code is 200 on success and the server code on
         * failure.
         */
        fun onAddressValidate(success: Boolean, info: Any?, code: Int, failReason: String?)
        fun onExchangeListResult(success: Boolean, data: ExchangeList?, failReason: String?)
        fun onWithdrawResult(success: Boolean, data: Any?, failReason: String?)
        fun toast(failReason: String?)
        fun toastWithCode(code: Int, failReason: String?)
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {

        /**
         * Builds the request with ReqBodyGenerator and passes 0 when couponId is null, so a
         * withdrawal without a coupon sends couponId 0.
         */
        fun withdraw(walletAddress: String, amount: Double,verificationCode: String,coinType: String,couponId: Int?) {
            WalletRequestManager.getInstance()
                .withdraw(ReqBodyGenerator.genWithdraw(walletAddress, amount,verificationCode,coinType,couponId?:0,""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    mView.showLoading()
                }.doFinally {
                    mView.hideLoading()
                }.compose(
                    RxLifecycle.bindUntilEvent(
                        mView.getLifeCycleSubject(),
                        ActivityEvent.DESTROY
                    )
                ).subscribe(object : BaseObserver<Any>() {
                    override fun success(data: Any) {
                        mView.onWithdrawResult(true, data, "")
                    }

                    override fun error(code: Int, msg: String) {
                        // Failures do not reach onWithdrawResult; the view gets the code and
                        // message only through toastWithCode.
                        mView.toastWithCode(code, msg)
                    }
                })
        }
        fun getExchangeList() {
            WalletRequestManager.getInstance()
                .getExchangeList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    mView.showLoading()
                }.doFinally {
                    mView.hideLoading()
                }.compose(
                    RxLifecycle.bindUntilEvent(
                        mView.getLifeCycleSubject(),
                        ActivityEvent.DESTROY
                    )
                ).subscribe(object : BaseObserver<ExchangeList>() {
                    override fun success(data: ExchangeList) {
                        mView.onExchangeListResult(true, data, "")
                    }

                    override fun error(code: Int, msg: String) {
                        // Failure is reported with null data and an empty reason, so code and msg
                        // are not passed on.
                        mView.onExchangeListResult(false, null, "")
                    }
                })
        }
        fun addressValidate(address:String,addressType:String) {
            WalletRequestManager.getInstance()
                .addressValidate(address,addressType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(
                    RxLifecycle.bindUntilEvent(
                        mView.getLifeCycleSubject(),
                        ActivityEvent.DESTROY
                    )
                ).doFinally {
                    // Hides the loading state on completion, error or disposal, although this
                    // method itself does not show it.
                    mView.hideLoading()
                }.subscribe(object : BaseObserver<Any?>() {
                    override fun success(info: Any?) {
                        // Success reports the fixed code 200 together with whatever info the
                        // server returned, which may be null.
                        mView.onAddressValidate(true,info,200,"")
                    }

                    override fun error(code: Int, msg: String) {
                        // Failure passes the server code and message through with null info.
                        mView.onAddressValidate(false,null,code, msg)
                    }
                })

        }
    }
}
