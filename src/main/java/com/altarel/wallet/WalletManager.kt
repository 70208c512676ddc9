/*
 * Holds the latest wallet data in process-wide mutable fields, which the CommonReqUtils fetches
 * overwrite and other code reads.
 */
package com.altarel.wallet

import com.altarel.wallet.pojo.resp.AccountInfo
import com.altarel.wallet.pojo.resp.AssetBalance
import com.altarel.wallet.pojo.resp.BalanceCompose
import com.altarel.wallet.pojo.resp.CashOutMethodList
import com.altarel.wallet.pojo.resp.SupportTokenList

/**
 * 钱包相关数据
 */

object WalletManager {

    var accountInfo: AccountInfo? = null //账户信息
    /**
     * Starts as an empty AssetBalance rather than null, so reads before the first fetch get an
     * object; a fetch may still set it to null.
     */
    var assetBalance: AssetBalance? = AssetBalance() //用戶資產余額 簡要
    var supportTokenList: SupportTokenList? = null //支持的币种和相关类型
    var balanceCompose: BalanceCompose? = null //总资产折合
    var cashOutMethodList: CashOutMethodList? = null //提現方式
}
