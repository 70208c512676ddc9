/*
 * Connects the base module's wallet provider interface to the wallet's request helpers. Balance
 * and account lookups go through CommonReqUtils, and their outcome is passed on to an optional
 * base-module callback. initWalletData fires both lookups plus a supported-token request, with no
 * callback on any of them. The withdraw path parses a JSON cash-out method list and caches it in
 * WalletManager; it then either calls showWithdrawDialog at once or first shows a loading state
 * view and fetches the methods. The activation path stores its callback in a companion weak
 * reference shared by every instance, then routes with ARouter.
 */
package com.altarel.wallet.arouterprovider

import android.app.Activity
import android.content.Context
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.altarel.base.arouterprovider.CallBack
import com.altarel.base.arouterprovider.WalletProvider
import com.altarel.base.pages.base.StateViewConfig
import com.altarel.base.widgets.stateView.StateView
import com.altarel.wallet.CommonReqUtils
import com.altarel.wallet.WalletManager
import com.altarel.wallet.pojo.resp.CashOutMethodList
import java.lang.ref.WeakReference

class WalletProviderImpl : WalletProvider {


    companion object {
        /**
         * Held weakly, so it does not keep the caller's callback alive; get() returns null once
         * the callback is collected, and each activation call replaces it.
         */
        @JvmField
        var callBack: WeakReference<CallBack?>? = null
        var isWalletActivityShow = false
    }

    override fun initWalletData() {
        // No callback is passed to any of these requests, so the caller gets no success or error
        // signal from them.
        getAssetBalance()
        getAccountInfo()
        CommonReqUtils.getSupportToken()
    }

    /**
     * Wraps the given callback in the wallet module's CallBack. With null, the request still runs
     * and its outcome is dropped.
     */
    override fun getAssetBalance(callBack: CallBack?) {
        CommonReqUtils.getAssetBalance(object : com.altarel.wallet.CallBack {
            override fun success() {
                callBack?.success()
            }

            override fun error(code: Int, msg: String) {
                callBack?.error(code,msg)
            }
        })
    }

    fun showWithdrawDialog(context: Context) {

    }

    override fun showWithdrawHeartDialog(context: Context,dialogView: StateView?,strJson: String?) {
        var list: CashOutMethodList? = null
        // The run block lets a parse failure leave through return@run. That skips the cache write
        // and leaves list null, which sends control to the fetch branch below.
        run {
            if(!strJson.isNullOrEmpty()) {
                try {
                    list = Gson().fromJson(strJson, CashOutMethodList::class.java)
                }catch (e:Exception) {
                    return@run
                }
                try {
                    WalletManager.cashOutMethodList = list
                }catch (e:Exception) {

                }
            }

        }
        // The method is called directly only when the parsed list has non-empty items. A null or
        // malformed strJson, or a list without items, falls through to the fetch branch.
        if (!list?.items.isNullOrEmpty()) {
            showWithdrawDialog(context)
        } else {
            // A null dialogView only skips the loading view; the cash-out method fetch still runs.
            dialogView?.visibility = View.VISIBLE
            dialogView?.setData(
                "NET_DIALOG_LOADING",
                StateViewConfig.stateMapConfig
            )
            CommonReqUtils.getCashOutMethod(object : com.altarel.wallet.CallBack {
                // Returns without action when dialogView is null, when its context is not an
                // Activity, or when that Activity is finishing. Otherwise let yields Unit, so the
                // elvis return is skipped.
                override fun success() {
                    (dialogView?.context as? Activity)?.let { activity ->
                        if(activity.isFinishing) {
                            return
                        }
                    } ?: return
                    dialogView?.context ?: return
                    dialogView?.visibility = View.GONE
                    dialogView?.setData(
                        "NET_DIALOG_LOADING",
                        StateViewConfig.stateMapConfig
                    )
                    showWithdrawDialog(context)
                }

                // Failure goes through the same guard, then still hides the loading view and calls
                // showWithdrawDialog, just as success does.
                override fun error(code: Int, msg: String) {
                    (dialogView?.context as? Activity)?.let { activity ->
                        if(activity.isFinishing) {
                            return
                        }
                    } ?: return
                    dialogView?.context as? Activity ?: return
                    dialogView?.visibility = View.GONE
                    dialogView?.setData(
                        "NET_DIALOG_LOADING",
                        StateViewConfig.stateMapConfig
                    )
                    showWithdrawDialog(context)
                }
            })
        }
    }

    /**
     * Only the latest callback is kept; it replaces any earlier one in the shared companion field
     * before navigation starts.
     */
    override fun showNxgWalletActivateDialog(context: Context, callBack: CallBack?) {
        WalletProviderImpl.callBack = WeakReference(callBack)
        ARouter.getInstance().build("/wallet/activateActivity")
            .withInt("type", 11).navigation()
    }

    override fun getAccountInfo(callBack: CallBack?) {
        CommonReqUtils.getAccountInfo(object : com.altarel.wallet.CallBack {
            override fun success() {
                callBack?.success()
            }

            override fun error(code: Int, msg: String) {
                callBack?.error(code,msg)
            }
        })
    }

    override fun init(context: Context) {

    }
}
