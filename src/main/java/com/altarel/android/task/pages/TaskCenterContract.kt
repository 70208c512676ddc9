/*
 * Defines the view callbacks and the presenter for a task center screen. The presenter sends
 * RxJava network requests for missions, wallet balance, profit, rewards, time-limited rewards,
 * top-up products and cash-out methods, and passes each outcome to one IView method on the main
 * thread. Each request runs on the io scheduler and is bound to the view's lifecycle subject, so
 * it ends at ActivityEvent.DESTROY. Top-up runs as a chain: initProduct creates a server order,
 * purchase hands it to Qonversion, and productConfirm reports the outcome to the server and
 * resyncs wallet currency. getProduct adds store prices from Qonversion to the server product list
 * before the view sees it.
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
import com.altarel.android.task.http.ReqBodyGen
import com.altarel.android.task.http.TaskRequestMgr
import com.altarel.android.task.http.resp.TaskGetMissionResp
import com.altarel.android.task.http.resp.TaskGetProfitResp
import com.altarel.android.task.model.TaskLimitedReward
import com.altarel.android.task.model.TaskRewards
import com.altarel.base.analystic.RealAnalystic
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

/**
 * Groups the view interface and its presenter; the outer class holds no state of its own.
 */
class TaskCenterContract {

    /**
     * Each result callback takes a success flag. On success the presenter passes 200, an empty
     * message and the data. On failure it passes the code and message from BaseObserver.error,
     * with null data.
     */
    interface IView : BaseContractView {

        fun onGetBalanceResult(success: Boolean, errCode: Int, errorMsg: String?, balanceResp: WalletCurrency?)
        fun onGetTaskMissionResult(success: Boolean, errCode: Int, errorMsg: String?, data: TaskGetMissionResp?)
        fun onRefreshMissionResult(success: Boolean, errCode: Int, errorMsg: String?, data: TaskGetMissionResp?)
        fun onGetProfitResult(success: Boolean, errCode: Int, errorMsg: String?, data: TaskGetProfitResp?)
        fun onRequestRewardResult(success: Boolean, errCode: Int, errorMsg: String?, data: TaskRewards?)
        fun onGetLimitedRewardResult(success: Boolean, errCode: Int, errorMsg: String?, limitedReward: TaskLimitedReward?)

        /**
         * Product callbacks carry a failReason instead of an error code, and the presenter passes
         * an empty string for it in every call here.
         */
        fun onProductResult(success: Boolean, data: ProductList?, failReason: String?)
        fun onProductConfirmResult(success: Boolean, data: ProductConfirmResult?, failReason: String?)
        /**
         * isToWallet plays no part in the request; getCashOutMethod passes it back so the view
         * knows which action asked for the methods.
         */
        fun onMethodResult(success: Boolean, resp: CashOutMethod?, failReason: String?, isToWallet: Boolean)

        /**
         * Shows a message to the user; the purchase flow passes server error text, the store's
         * error description, or the fixed text Cancelled.
         */
        fun toast(failReason: String?)
    }

    /**
     * Holds no fields besides mView from BasePresenter. Each public method starts its own request,
     * so calls can overlap and results arrive in whatever order the server answers.
     */
    class Presenter(mView: IView) : BasePresenter<IView>(mView) {

        /**
         * missionId may be null here, unlike in refreshMission; both use the same endpoint and
         * differ only in which view callback gets the result.
         */
        fun getMissions(missionId: String?) {
            TaskRequestMgr.getInstance().getMissions(missionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<TaskGetMissionResp>() {
                    override fun success(t: TaskGetMissionResp?) {
                        mView.onGetTaskMissionResult(true, 200, "", t)
                    }

                    override fun error(code: Int, msg: String?) {
                        mView.onGetTaskMissionResult(false, code, msg, null)
                    }

                })
        }

        /**
         * Same request as getMissions, but the result goes to onRefreshMissionResult, so the view
         * can tell a refresh from the first load.
         */
        fun refreshMission(missionId: String) {
            TaskRequestMgr.getInstance().getMissions(missionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<TaskGetMissionResp>() {
                    override fun success(t: TaskGetMissionResp?) {
                        mView.onRefreshMissionResult(true, 200, "", t)
                    }

                    override fun error(code: Int, msg: String?) {
                        mView.onRefreshMissionResult(false, code, msg, null)
                    }

                })
        }

        /**
         * Reads wallet currency from the shared RequestManager and sends it to this view's
         * onGetBalanceResult, unlike syncWalletCurrency, which reports nothing here.
         */
        fun getBalance() {
            RequestManager.getInstance().walletCurrency
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<WalletCurrency>() {
                    override fun success(t: WalletCurrency?) {
                        mView.onGetBalanceResult(true, 200, "", t)
                    }

                    override fun error(code: Int, msg: String?) {
                        mView.onGetBalanceResult(false, code, msg, null)
                    }

                })
        }


        /**
         * Fetches the mission profit for one scene id and forwards it unchanged.
         */
        fun getProfit(sceneId: String) {
            TaskRequestMgr.getInstance().getMissionProfit(sceneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<TaskGetProfitResp>() {
                    override fun success(t: TaskGetProfitResp?) {
                        mView.onGetProfitResult(true, 200, "", t)
                    }

                    override fun error(code: Int, msg: String?) {
                        mView.onGetProfitResult(false, code, msg, null)
                    }

                })
        }

        /**
         * Builds the reward request body from the mission id with ReqBodyGen and posts it; the
         * view gets the TaskRewards, or the server's code and message.
         */
        fun requestReward(missionId: String) {
            TaskRequestMgr.getInstance().getReward(ReqBodyGen.genRewardBody(missionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<TaskRewards>() {
                    override fun success(t: TaskRewards?) {
                        mView.onRequestRewardResult(true, 200, "", t)
                    }

                    override fun error(code: Int, msg: String?) {
                        mView.onRequestRewardResult(false, code, msg, null)
                    }

                })
        }

        /**
         * Fetches the time-limited reward and, before passing it on, moves its expiry from server
         * time to device time so that a countdown can compare it with System.currentTimeMillis.
         */
        fun getTimeLimitedReward() {
            TaskRequestMgr.getInstance().limitedReward
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                    .subscribe(object : BaseObserver<TaskLimitedReward?>() {
                        override fun success(t: TaskLimitedReward?) {
                            if (t?.timer != null) {
                                //服务器时间戳和本地时间不同步，获取应该以服务器返回的时间为准
                                val gap = System.currentTimeMillis() - t.timer!!.now
                                // gap is local time minus server time, so adding it puts expire on
                                // the local clock. For example, local 1,000,500 and server now
                                // 1,000,000 give a gap of 500, and an expire of 1,060,000 becomes
                                // 1,060,500. The object is changed in place, and a null timer
                                // skips the shift.
                                t.timer!!.expire = gap + t.timer!!.expire
                            }
                            mView.onGetLimitedRewardResult(true, 200, "", t)
                        }

                        override fun error(code: Int, msg: String?) {
                            mView.onGetLimitedRewardResult(false, code, msg, null)
                        }

                    })
        }

        /**
         * Starts a top-up by asking the server to create an order for the product's Qonversion id
         * and purchase type; the returned order id then drives the store purchase and the later
         * confirmation.
         */
        fun initProduct(activity: Activity, productInfo: ProductInfo) {
            RequestManager.getInstance()
                .initProduct(
                    ReqBodyGenerator.genProductInit(
                        productInfo.qonversionId,
                        productInfo.purchaseType,
                        1
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ProductInitResult>() {
                    override fun success(data: ProductInitResult) {
                        val orderId = data.orderId
                        // Tags the Qonversion user with this order id before the store purchase
                        // starts.
                        Qonversion.setUserProperty("order_id", orderId)
                        purchase(activity, productInfo, data.orderId)
                    }

                    // When no order can be created, the store is never reached. Loading is hidden
                    // here, and the click is logged with status 0, the same value used for failed
                    // purchases.
                    override fun error(code: Int, msg: String) {
                        mView.hideLoading()
                        mView.toast(msg)
                        RealAnalystic.sparkTopUpClick(activity, productInfo.productId,0)
                    }

                })
        }

        /**
         * Launches the store purchase through Qonversion. On success the order is confirmed with
         * status 1 and analytics record 1. On failure the click analytics record 2 for a cancelled
         * purchase and 0 for any other error.
         */
        private fun purchase(activity: Activity, productInfo: ProductInfo, orderId: String) {
            Qonversion.purchase(
                activity, productInfo.qonversionId,
                object : QonversionPermissionsCallback {
                    override fun onSuccess(permissions: Map<String, QPermission>) {
                        for (property in permissions.entries) {
                            val key = property.key
                            val value = property.value
                        }
                        //如果用户购买成功，此处处理逻辑
                        productConfirm(orderId, 1)
                        // Loading stays visible on this path until productConfirm's doFinally
                        // hides it.
                        RealAnalystic.onTopupResult(activity, productInfo.productId, 1)
                        RealAnalystic.sparkTopUpClick(activity, productInfo.productId,1)
                    }

                    override fun onError(error: QonversionError) {
                        val errorCode = error.code
                        // A pending purchase leaves the order unconfirmed; every other error,
                        // including cancellation, confirms it with status 0.
                        if (QonversionErrorCode.PurchasePending != errorCode) {
                            productConfirm(orderId, 0)
                        }
                        // Hidden directly here because the pending case starts no confirm request
                        // whose doFinally would hide it.
                        mView.hideLoading()
                        RealAnalystic.onTopupResult(activity, productInfo.productId, 0)
                        if (QonversionErrorCode.CanceledPurchase == errorCode) {
                            mView.toast("Cancelled")
                            RealAnalystic.sparkTopUpClick(activity, productInfo.productId, 2)
                        } else {
                            mView.toast(error.description)
                            RealAnalystic.sparkTopUpClick(activity, productInfo.productId, 0)
                        }
                    }
                })
        }

        /**
         * Reports the order outcome to the server, with orderStatus 1 after a successful purchase
         * and 0 after a failed one. The view's success flag follows that status, not the server
         * response, and a confirmed order of either status triggers a wallet currency sync.
         */
        private fun productConfirm(orderId: String, orderStatus: Int) {
            RequestManager.getInstance()
                .productConfirm(ReqBodyGenerator.genProductConfirm(orderId, orderStatus))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs on success, on error and on disposal, so it ends the loading
                    // state for the whole purchase flow.
                    mView.hideLoading()
                }
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<ProductConfirmResult?>() {
                    override fun success(data: ProductConfirmResult?) {
                        if (orderStatus == 1) {
                            mView.onProductConfirmResult(true, data, "")
                        } else {
                            mView.onProductConfirmResult(false, data, "")
                        }
                        //刷新货币
                        CommonReqUtils.syncWalletCurrency()
                    }

                    // A failed confirmation only shows the message; the wallet is not resynced on
                    // this path.
                    override fun error(code: Int, msg: String) {
                        mView.toast(msg)
                    }

                })
        }

        /**
         * Loads the top-up product list, with a loading indicator shown by doOnSubscribe and
         * hidden by doFinally, then fills in store prices.
         */
        fun getProduct() {
            RequestManager.getInstance()
                .product
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .doOnSubscribe { mView.showLoading() }
                .doFinally { mView.hideLoading() }
                .subscribe(object : BaseObserver<ProductList>() {
                    override fun success(data: ProductList) {
                        // A response with no productList ends here, and the view gets no
                        // onProductResult call.
                        if (data.productList == null) {
                            return
                        }

                        handlePrice(data)
                    }

                    override fun error(code: Int, msg: String) {
                        mView.toast(msg)
                    }

                })
        }

        /**
         * Matches each server product to Qonversion's product map by qonversionId. Only entries
         * whose store product has SKU details get the QProduct attached and their likePrice
         * replaced with the store's price string.
         */
        private fun handlePrice(data: ProductList) {
            Qonversion.products(object : QonversionProductsCallback {
                override fun onSuccess(
                    products: MutableMap<String, QProduct>
                ) {
                    for (i in 0 until data.productList.size) {
                        val info = data.productList[i]
                        val qProduct = products.get(info.qonversionId)

                        if (qProduct?.skuDetail != null) {
                            info.setqProduct(qProduct)
                            // A missing store price string becomes an empty likePrice.
                            info.likePrice = qProduct.skuDetail?.price ?: ""
                        }
                    }

                    mView.onProductResult(true, data, "")
                }

                // If Qonversion cannot load products, the list is still delivered with success
                // true and the server's own prices left as they are.
                override fun onError(error: QonversionError) {
                    mView.onProductResult(true, data, "")
                }
            })
        }

        /**
         * Fetches the available cash-out methods. A failure reaches onMethodResult with null data
         * and an empty reason, and the server's code and message are not passed on.
         */
        fun getCashOutMethod(isToWallet: Boolean) {
            RequestManager.getInstance()
                .cashOutMethod
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<CashOutMethod>() {
                    override fun success(data: CashOutMethod?) {
                        mView.onMethodResult(true, data, "", isToWallet)
                    }

                    override fun error(code: Int, msg: String) {
                        mView.onMethodResult(false, null, "", isToWallet)
                    }

                })
        }

        /**
         * Delegates to CommonReqUtils, which productConfirm also calls after a confirmation. This
         * method returns nothing and calls no IView method itself.
         */
        fun syncWalletCurrency() {
            CommonReqUtils.syncWalletCurrency()
        }
    }

}
