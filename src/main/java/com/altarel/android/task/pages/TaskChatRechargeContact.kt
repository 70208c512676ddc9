/*
 * Defines the contract between the recharge screen and its presenter, which does the network and
 * billing work. Each server request runs on the io scheduler, delivers on the main thread and is
 * dropped when the activity reaches DESTROY. getBalance caches the wallet in AppMgr, and
 * getProduct fetches the product list and then fills in store prices from Qonversion before
 * handing it to the view. A purchase goes initProduct, then purchase, then productConfirm: the
 * server creates an order, Qonversion runs the store purchase, and the order is confirmed with
 * status 1 or 0 before the wallet is synced.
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

interface TaskChatRechargeContact {
    interface IView : BaseContractView {
        fun onProductResult(success: Boolean, data: ProductList?, failReason: String?)
        fun onGetBalanceResult(success: Boolean, errCode: Int, errorMsg: String?, balanceResp: WalletCurrency?)
        fun onProductConfirmResult(success: Boolean, data: ProductConfirmResult?, failReason: String?)
        fun toast(failReason: String?)
    }

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {
        fun getBalance() {
            RequestManager.getInstance().walletCurrency
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe {
                    mView.showLoading()
                }.doFinally {
                    mView.hideLoading()
                }
                .subscribe(object : BaseObserver<WalletCurrency>() {
                    override fun success(walletCurrency: WalletCurrency) {
                        AppMgr.getInstance().setWalletCurrency(walletCurrency)
                        // The cache is updated before the view is told, so the activity's fallback
                        // to AppMgr reads the same data later; 200 and an empty message stand for
                        // success.
                        mView.onGetBalanceResult(true, 200, "", walletCurrency)
                    }

                    override fun error(code: Int, msg: String?) {
                        mView.onGetBalanceResult(false, code, msg, null)
                    }

                })
        }

        /**
         * Does not show loading itself; the activity shows it before calling and each failure path
         * below hides it.
         */
        fun initProduct(activity: Activity, productInfo: ProductInfo) {
            RequestManager.getInstance().initProduct(
                ReqBodyGenerator.genProductInit(productInfo.qonversionId, productInfo.purchaseType, 1)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ProductInitResult>() {
                    override fun success(data: ProductInitResult) {
                        // The order id is attached as a Qonversion user property before the store
                        // purchase starts.
                        Qonversion.setUserProperty("order_id", data.orderId)
                        purchase(activity, productInfo, data.orderId)
                    }

                    override fun error(code: Int, msg: String?) {
                        mView.hideLoading()
                        mView.toast(msg)
                        // Analytics status values used here: 0 for failure, 1 for a completed
                        // purchase, 2 for a cancelled one.
                        RealAnalystic.onGiftTopupRankClickEvent(activity,productInfo.productId, 0)
                    }
                })
        }

        private fun purchase(activity: Activity, productInfo: ProductInfo, orderId: String) {
            Qonversion.purchase(
                activity,
                productInfo.qonversionId!!,
                object : QonversionPermissionsCallback {
                    override fun onSuccess(permissions: Map<String, QPermission>) {
                        for ((key, value) in permissions) {
                        }
                        // A completed store purchase confirms the order with status 1, which the
                        // view treats as success.
                        productConfirm(orderId, 1)
                        RealAnalystic.onGiftTopupRankClickEvent(activity,productInfo.productId, 1)
                    }

                    override fun onError(qonversionError: QonversionError) {
                        // A pending purchase is left unconfirmed; every other error reports the
                        // order to the server with status 0.
                        if (QonversionErrorCode.PurchasePending != qonversionError.code) {
                            productConfirm(orderId, 0)
                        }
                        mView.hideLoading()
                        // Cancellation gets its own short message and analytics status, while
                        // other errors show the library's description.
                        if (QonversionErrorCode.CanceledPurchase === qonversionError.code) {
                            mView.toast("Cancelled")
                            RealAnalystic.onGiftTopupRankClickEvent(activity,productInfo.productId, 2)
                        } else {
                            mView.toast(qonversionError.description)
                            RealAnalystic.onGiftTopupRankClickEvent(activity,productInfo.productId, 0)
                        }
                    }
                })
        }

        private fun productConfirm(orderId: String, orderStatus: Int) {
            RequestManager.getInstance().productConfirm(
                ReqBodyGenerator.genProductConfirm(orderId,orderStatus)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // Runs after either outcome of the confirm request, ending the loading started
                    // by the recharge click.
                    mView.hideLoading()
                }
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ProductConfirmResult>() {
                    override fun success(data: ProductConfirmResult) {
                        // The result passed to the view follows the status that was sent, not the
                        // response content.
                        if (orderStatus == 1) {
                            mView.onProductConfirmResult(true, data, "")
                        } else {
                            mView.onProductConfirmResult(false, data, "")
                        }
                        // Refreshes the wallet after every confirm the server accepts, including
                        // those with status 0.
                        CommonReqUtils.syncWalletCurrency()
                    }

                    override fun error(code: Int, msg: String?) {
                        mView.toast(msg)
                    }
                })
        }


        fun getProduct() {
            RequestManager.getInstance().product
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe {
                    mView.showLoading()
                }.doFinally {
                    mView.hideLoading()
                }
                .subscribe(object : BaseObserver<ProductList>() {
                    override fun success(data: ProductList) {
                        // A null list ends here without any call to the view, so the screen just
                        // drops its loading view.
                        if (data.productList == null) return
                        handlePrice(data)
                    }

                    override fun error(code: Int, msg: String?) {
                        mView.toast(msg)
                    }
                })
        }

        private fun handlePrice(data: ProductList) {
            Qonversion.products(object : QonversionProductsCallback {
                override fun onSuccess(products: Map<String, QProduct>) {
                    // Not null here because getProduct returns before calling this when the list
                    // is null.
                    for (item in data.productList!!) {
                        val product = products[item.qonversionId]
                        // Products Qonversion does not know, or that have no store details, keep
                        // the price they came with.
                        if (product != null && product.skuDetail != null) {
                            item?.run {
                                setqProduct(product)
                                // Stores the store's formatted price string, or an empty string
                                // when it is missing.
                                likePrice = product.skuDetail?.price ?: ""
                            }
                        }
                    }
                    mView.onProductResult(true, data, "")
                }

                override fun onError(qonversionError: QonversionError) {
                    // A Qonversion failure still reports success with the server list, only
                    // without store prices added.
                    mView.onProductResult(true, data, "")
                }
            })
        }
    }
}
