/*
 * Declares an ARouter service for wallet dialogs and data loading; the account and balance
 * callbacks default to null, so callers may skip them.
 */
package com.altarel.base.arouterprovider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.altarel.base.widgets.stateView.StateView

interface WalletProvider: IProvider {
    fun showNxgWalletActivateDialog(context: Context, callBack: CallBack?)

    fun getAccountInfo(callBack: CallBack? = null)

    fun getAssetBalance(callBack: CallBack? = null)

    fun initWalletData()

    fun showWithdrawHeartDialog(context: Context, dialogView: StateView?, strJson: String?)
}
