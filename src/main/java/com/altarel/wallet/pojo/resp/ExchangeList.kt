/*
 * Extension functions that pick, filter and look up exchanges in a parsed ExchangeList.
 * getRecommend and removeActivitedData replace or shrink the items list in place, so callers see a
 * changed list afterwards. Both read the "app_extra_is_not_first" preference and check whether an
 * exchange app is installed through its URL schema. getRecommend and handleSteps also mark the
 * final step of every entry.
 */
package com.altarel.wallet.pojo.resp

import java.util.ArrayList
import com.altarel.base.app.AppMgr
import com.altarel.base.utils.PrefsUtils
import com.altarel.base.utils.SysUtils

data class ExchangeList(var items: ArrayList<ExchangeDetails>?)

const val EXCHANGE_STATE_NO_INSTALLED = 0
const val EXCHANGE_STATE_INSTALLED = 1
const val EXCHANGE_STATE_ACTIVATE = 2
const val EXCHANGE_STATE_SUBMITTED = 3
const val EXCHANGE_STATE_WITHDRAWN = 4

private const val STEP_VIEW_DOWNLOAD = "download_app"

/**
 * 获得推荐交易所
 */
fun ExchangeList.getRecommend(): ExchangeDetails? {
    var firstData: ExchangeDetails? = null
    items?.run {
        // The first match must have exchangeRecommend == 1 and exchangeActived != 1. It must also
        // have the preference flag set or its app not installed. With the flag false and the app
        // installed, the entry is skipped.
        firstData = this.firstOrNull {
            val notFirst: Boolean = PrefsUtils.getBoolean("app_extra_is_not_first")
            it.exchangeRecommend == 1 && it.exchangeActived != 1 && (notFirst || !isAppInstalled(
                it.exchangeUrlSchema
            ))
        }
    }
    //处理最后步骤的“ExchangeSteps.isLastStep”
    items?.forEach { item: ExchangeDetails ->
        item.exchangeSteps?.takeIf { it.isNotEmpty() }?.run {
            // This marks every item, not only the recommended one, in the same way as handleSteps.
            // Empty or null step lists are left untouched.
            this.get(this.size - 1).isLastStep = true
        }
    }
    if (firstData != null) {
        //从列表中剔除推荐的交易所
        items?.remove(firstData)
    }
    return firstData
}

fun ExchangeList.getExchangeDetailsByName(name: String): ExchangeDetails? {
    return items?.firstOrNull {
        name.equals(it.exchangeName, ignoreCase = true)
    }
}

fun ExchangeDetails.isBlockedInDownload(): Boolean {
    val downloadStep: ExchangeSteps? = (exchangeSteps?.firstOrNull {
        STEP_VIEW_DOWNLOAD.equals(it.stepView, ignoreCase = true)
    })
    // Returns false when there are no steps or no download_app step.
    return if (downloadStep != null) downloadStep.stepBlocked == 1 else false
}

fun ExchangeDetails.getStepByName(stepName: String): ExchangeSteps? {
    // Prefers the step whose view matches stepName, then falls back to the first step with a
    // non-empty link. Returns null if neither exists.
    var downloadStep: ExchangeSteps? = exchangeSteps?.firstOrNull {
        stepName.equals(it.stepView, true)
    }
    if (downloadStep == null) {
        downloadStep = exchangeSteps?.firstOrNull {
            !it.stepLink.isNullOrEmpty()
        }
    }
    return downloadStep
}

fun ExchangeList.handleSteps() {
    items?.forEach { item: ExchangeDetails ->
        item.exchangeSteps?.takeIf { it.isNotEmpty() }?.run {
            this.get(this.size - 1).isLastStep = true
        }
    }
}

fun ExchangeList.removeActivitedData() {
    val notFirst: Boolean = PrefsUtils.getBoolean("app_extra_is_not_first")
    // An item is kept when exchangeActived != 1 and either the flag is set or its app is absent.
    // For example, with the flag false, an installed, unactivated exchange is dropped.
    val ret = items?.filter {
        //隐藏已激活,已经被用户安装到本地的交易所
        (it.exchangeActived != 1 && (notFirst || !isAppInstalled(it.exchangeUrlSchema))) ||
                //激活交易所
                (it.exchangeActived != 1 && notFirst)
    }
    // A null items list becomes an empty list, so items is non-null afterwards.
    items = ret?.toCollection(ArrayList()) ?: ArrayList()
}

fun ExchangeList.findDefaultExchangeList(): ArrayList<ExchangeDetails> {
    val binance: ExchangeDetails? = items?.firstOrNull {
        "Binance".equals(it.exchangeName, true)
    }
    return ArrayList<ExchangeDetails>().apply {
        // The result always holds exactly one entry: either the case-insensitive Binance match or
        // the default placeholder.
        if (binance == null) {
            //未找到Binance时使用默认数据
            addAll(getDefaultExchangeList())
        } else {
            add(binance)
        }
    }
}

/**
 * Each call builds a new list holding one ExchangeDetails whose isDefaultExchangeType is true and
 * whose other fields are defaults.
 */
fun getDefaultExchangeList(): ArrayList<ExchangeDetails> {
    //构造默认数据
    val exchanges = ArrayList<ExchangeDetails>()
    exchanges.add(
        ExchangeDetails(true)
    )
    return exchanges
}

private fun isAppInstalled(schemaLowerCase: String?): Boolean =
    SysUtils.isAppInstalled(AppMgr.getInstance().getContext(), schemaLowerCase)
