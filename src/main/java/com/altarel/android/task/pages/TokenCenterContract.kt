/*
 * Runs a token top-up screen: a presenter loads the wallet balance, the product list and the
 * cash-out method from the backend and reports each result to a view interface. A purchase runs in
 * three steps: initProduct creates a server order, purchase runs the Qonversion store purchase,
 * and productConfirm reports the outcome and then syncs the wallet. The product list reaches the
 * view twice, first as the server sent it and again after Qonversion store prices are filled in.
 * Every backend request runs on the io scheduler, delivers on the main thread and is bound to the
 * view's lifecycle subject until the activity DESTROY event.
 */
package com.altarel.android.task.pages

import android.app.Activity
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.QonversionError
import com.qonversion.android.sdk.QonversionErrorCode
import com.qonversion.android.sdk.QonversionPermissionsCallback
import com.qonversion.android.sdk.QonversionProductsCallback
import com.qonversion.android.sdk.dto.QPermission
import com.qonversion.android.sdk.dto.products.QProduct
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.app.AppMgr
import com.altarel.base.net.RequestManager
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.net.requests.ReqBodyGenerator
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.base.pojo.resp.CashOutMethod
import com.altarel.base.pojo.resp.ProductConfirmResult
import com.altarel.base.pojo.resp.ProductInfo
import com.altarel.base.pojo.resp.ProductInitResult
import com.altarel.base.pojo.resp.ProductList
import com.altarel.base.pojo.resp.WalletCurrency
import com.altarel.base.utils.CommonReqUtils
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TokenCenterContract {

    /**
     * Results of the Rx requests reach these callbacks on the main thread, because every chain
     * observes on AndroidSchedulers.mainThread().
     */
    interface IView : BaseContractView {
        /**
         * On success the presenter passes errCode 200 and an empty message; on failure it passes
         * the server's code and message with null data.
         */
        fun onGetBalanceResult(success: Boolean, errCode: Int, errorMsg: String?, resultData: WalletCurrency?)
        fun onProductResult(success: Boolean, resultData: ProductList?, errorMsg: String?)

        /**
         * isToWallet is passed back unchanged from getCashOutMethod, so the view can tell which
         * request the result answers.
         */
        fun onMethodResult(success: Boolean, method: CashOutMethod?, errorMsg: String?, isToWallet:Boolean)

        /**
         * success reflects the orderStatus the presenter sent, not whether the server accepted the
         * confirmation.
         */
        fun onProductConfirmResult(success: Boolean, resultData: ProductConfirmResult?, errorMsg: String?)
        fun toast(msg: String?)
    }


    class Presenter(mView: IView) : BasePresenter<IView>(mView) {
        fun getBalance() {
            RequestManager.getInstance().walletCurrency
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<WalletCurrency>() {
                    override fun success(walletCurrency: WalletCurrency) {
                        // The balance is cached in AppMgr before the view is notified, so the view
                        // can read it from there during the callback.
                        AppMgr.getInstance().setWalletCurrency(walletCurrency)
                        mView.onGetBalanceResult(true, 200, "", walletCurrency)
                    }

                    override fun error(code: Int, msg: String) {
                        mView.onGetBalanceResult(false, code, msg, null)
                    }
                })
        }

        /**
         * initProduct never shows the loading indicator itself, but every branch of the purchase
         * chain hides it. The request body carries the product's qonversionId, its purchaseType
         * and the fixed third argument 1.
         */
        fun initProduct(activity: Activity, productInfo: ProductInfo) {
            RequestManager.getInstance().initProduct(ReqBodyGenerator.genProductInit(productInfo.qonversionId, productInfo.purchaseType, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ProductInitResult>() {
                    override fun success(data: ProductInitResult) {
                        // init成功，保存了订单
                        Qonversion.setUserProperty("order_id", data.orderId)
                        purchase(activity, productInfo, data.orderId)
                    }

                    // A failed init ends the flow: no store purchase is made and no order is
                    // confirmed.
                    override fun error(code: Int, msg: String) {
                        mView.hideLoading()
                        mView.toast(msg)
                        // The last argument is 0 for failure, 1 for success and 2 for a cancelled
                        // purchase, as set in this method and in purchase.
                        RealAnalystic.sparkTopUpClick(activity, productInfo.productId, 0)
                    }
                })
        }

        private fun purchase(activity: Activity, productInfo: ProductInfo, orderId: String) {
            val qonversionId = productInfo.qonversionId
            Qonversion.purchase(activity, qonversionId, object : QonversionPermissionsCallback {
                override fun onSuccess(purchases: MutableMap<String, QPermission>) {
                    for ((key, value) in purchases) {
                    }
                    // A successful purchase confirms the order with status 1. The loading
                    // indicator stays up until productConfirm finishes.
                    productConfirm(orderId, 1)
                    RealAnalystic.sparkTopUpClick(activity, productInfo.productId, 1)
                }

                override fun onError(qonversionError: QonversionError) {
                    val code = qonversionError.code
                    // 非挂起错误，无磨订单了
                    if (QonversionErrorCode.PurchasePending != code) {
                        productConfirm(orderId, 0)
                    }
                    // The indicator is hidden right away, even while the status-0 confirmation is
                    // still running; that confirmation hides it again in doFinally.
                    mView.hideLoading()
                    // For example, a cancellation confirms status 0, shows "Cancelled" and records
                    // analytics status 2.
                    if (QonversionErrorCode.CanceledPurchase == code) {
                        mView.toast("Cancelled")
                        RealAnalystic.sparkTopUpClick(activity, productInfo.productId, 2)
                    } else {
                        mView.toast(qonversionError.description)
                        RealAnalystic.sparkTopUpClick(activity, productInfo.productId, 0)
                    }
                }
            })
        }


        private fun productConfirm(orderId: String, orderStatus: Int) {
            RequestManager.getInstance().productConfirm(ReqBodyGenerator.genProductConfirm(orderId, orderStatus))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    mView.hideLoading()
                }
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ProductConfirmResult>() {
                    override fun success(data: ProductConfirmResult) {
                        // For example, orderStatus 1 gives onProductConfirmResult(true, data, ""),
                        // and 0 gives false with the same server data.
                        if (orderStatus == 1) {
                            mView.onProductConfirmResult(true, data, "")
                        } else {
                            mView.onProductConfirmResult(false, data, "")
                        }
                        // The wallet is resynced only after the server accepts the confirmation;
                        // on error the view only gets a toast.
                        CommonReqUtils.syncWalletCurrency()
                    }

                    override fun error(code: Int, msg: String) {
                        mView.toast(msg)
                    }
                })
        }

        fun getProduct() {
            val observable = RequestManager.getInstance().product
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
            observable
                .doOnSubscribe {
                    mView.showLoading()
                }
                .doFinally {
                    mView.hideLoading()
                }
                .subscribe(object : BaseObserver<ProductList>() {
                    override fun success(data: ProductList) {
                        // A null list returns silently: the view gets no callback and no prices
                        // are fetched.
                        if (data.productList == null) {
                            return
                        }
                        mView?.onProductResult(true, data, "")
                        // The view is first given the server list without store prices;
                        // handlePrice then delivers it a second time.
                        handlePrice(data)
                    }

                    override fun error(code: Int, msg: String) {
                        mView.toast(msg)
                    }
                })
        }

        /**
         * handlePrice fills in each ProductInfo in place and then hands the same ProductList back
         * to the view.
         */
        private fun handlePrice(data: ProductList) {
            Qonversion.products(object : QonversionProductsCallback {
                override fun onSuccess(products: MutableMap<String, QProduct>) {
                    val size = (data.productList.size)
                    for (i in 0 until size) {
                        // Each element is cast to ProductInfo and looked up by its qonversionId
                        // among the Qonversion products.
                        val info = data.productList[i] as ProductInfo
                        val product = products[info.qonversionId]
                        // An item with no matching product or no skuDetail keeps the price it
                        // already had.
                        if (product != null && product.skuDetail != null) {
                            info.setqProduct(product)
                            info.setLikePrice(product.skuDetail?.price ?: "")
                        }
                    }
                    mView.onProductResult(true, data, "")
                }

                override fun onError(qonversionError: QonversionError) {
                    // A failed price lookup still reports success, with the unmodified list, so
                    // the view keeps showing the server's products.
                    mView.onProductResult(true, data, "")
                }
            })
        }

        fun getCashOutMethod(isToWallet: Boolean) {
            // The lifecycle binding is composed before observeOn here, unlike the other chains.
            RequestManager.getInstance().getCashOutMethod().subscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<CashOutMethod>() {
                    override fun success(method: CashOutMethod) {
                        mView.onMethodResult(true, method, "", isToWallet)
                    }

                    override fun error(code: Int, msg: String) {
                        // On failure the server's message is dropped, and the view receives an
                        // empty message with null method.
                        mView.onMethodResult(false, null, "", isToWallet)
                    }

                })
        }


        fun syncWalletCurrency() {
            // Delegates to the shared helper, which the purchase confirmation also calls.
            CommonReqUtils.syncWalletCurrency()
        }
    }

}
