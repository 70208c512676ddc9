/*
 * Fetches wallet data through WalletRequestManager, running each request on the RxJava io
 * scheduler and delivering results on the Android main thread through a BaseObserver. Most fetches
 * store the result in the matching WalletManager field before calling the optional CallBack, so
 * callers read WalletManager once success() arrives. The two balance fetches also post an EventBus
 * event after the callback. getFee instead hands the Fee straight to a FeeCallBack and stores
 * nothing. Errors only reach the callback, with code and message, and leave WalletManager
 * untouched.
 */
package com.altarel.wallet

import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pojo.eventbus.OnWalletBalanceChangedEvent
import com.altarel.base.pojo.eventbus.OnWalletBalanceComposeChangedEvent
import com.altarel.wallet.net.requests.WalletRequestManager
import com.altarel.wallet.pojo.resp.AccountInfo
import com.altarel.wallet.pojo.resp.AssetBalance
import com.altarel.wallet.pojo.resp.BalanceCompose
import com.altarel.wallet.pojo.resp.CashOutMethodList
import com.altarel.wallet.pojo.resp.Fee
import com.altarel.wallet.pojo.resp.SupportTokenList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

object CommonReqUtils {

    /**
     * 获取账户信息
     * */
    @JvmStatic
    fun getAccountInfo(callBack: CallBack? = null) {
        WalletRequestManager.getInstance().accountInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<AccountInfo>() {
                    override fun success(result: AccountInfo?) {
                        // A null result is stored as well, replacing any earlier account info.
                        WalletManager.accountInfo = result
                        callBack?.success()
                    }

                    override fun error(code: Int, msg: String) {
                        callBack?.error(code, msg)
                    }
                })
    }

    /**
     * 获取简要资产余额
     * */
    @JvmStatic
    fun getAssetBalance(callBack: CallBack? = null) {
        WalletRequestManager.getInstance().assetBalance
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<AssetBalance>() {
                    override fun success(result: AssetBalance?) {
                        WalletManager.assetBalance = result
                        callBack?.success()
                        // Posted after both storing and the callback, so event subscribers already
                        // see the new assetBalance.
                        EventBus.getDefault().post(OnWalletBalanceChangedEvent())
                    }

                    override fun error(code: Int, msg: String) {
                        callBack?.error(code, msg)
                    }
                })
    }

    /**
     * 获取资产余额综合
     * */
    @JvmStatic
    fun getBalanceCompose(callBack: CallBack? = null) {
        WalletRequestManager.getInstance().balanceCompose()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BalanceCompose>() {
                    override fun success(result: BalanceCompose?) {
                        WalletManager.balanceCompose = result
                        callBack?.success()
                        // Same order as for the brief balance: store, callback, then the event
                        // that announces the new balanceCompose.
                        EventBus.getDefault().post(OnWalletBalanceComposeChangedEvent())
                    }

                    override fun error(code: Int, msg: String) {
                        callBack?.error(code, msg)
                    }
                })
    }

    /**
     * 获取手续费
     * */
    @JvmStatic
    fun getFee(coinType: String, callBack: FeeCallBack? = null) {
        // coinType selects the fee being queried; nothing is cached, so each call makes a fresh
        // request.
        WalletRequestManager.getInstance().assetServiceFee(coinType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Fee>() {
                    override fun success(result: Fee?) {
                        // The Fee is passed through as received and may be null.
                        callBack?.success(result)
                    }

                    override fun error(code: Int, msg: String) {
                        callBack?.error(code, msg)
                    }
                })
    }

    /**
     * 获取提现方式
     * */
    @JvmStatic
    fun getCashOutMethod(callBack: CallBack? = null) {
        WalletRequestManager.getInstance().cashOutMethod
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<CashOutMethodList>() {
                    override fun success(result: CashOutMethodList?) {
                        // Only stored; no event is posted, so other screens must read
                        // WalletManager themselves.
                        WalletManager.cashOutMethodList = result
                        callBack?.success()
                    }

                    override fun error(code: Int, msg: String) {
                        callBack?.error(code, msg)
                    }
                })
    }

    /**
     * 获取支持的币种
     * */
    @JvmStatic
    fun getSupportToken(callBack: CallBack? = null) {
        WalletRequestManager.getInstance().supportToken
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<SupportTokenList>() {
                    override fun success(result: SupportTokenList?) {
                        // Stored for later readers; like the cash-out list, no event announces the
                        // change.
                        WalletManager.supportTokenList = result
                        callBack?.success()
                    }

                    override fun error(code: Int, msg: String) {
                        callBack?.error(code, msg)
                    }
                })
    }
}
