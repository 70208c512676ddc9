/*
 * Models one exchange entry parsed from JSON, with each server key mapped to a property by its
 * @SerializedName annotation. Every constructor parameter has a default, so a partial payload or a
 * bare ExchangeDetails(true) still yields a complete object. Implementing Serializable lets an
 * instance be passed where Java serialization is needed.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * isDefaultExchangeType has no serialized name. getDefaultExchangeList sets it to build its
 * fallback entry. The mutable vars are changed after parsing, for example isLastStep on the
 * entries of exchangeSteps.
 */
data class ExchangeDetails
(
    var isDefaultExchangeType: Boolean = false,
    @SerializedName("exchange_cashout") val exchangeCashout: Int = 0,
    @SerializedName("exchange_tutorial_link") val exchangeTutorialLink: String = "",
    @SerializedName("exchange_custom") val exchangeCustom: String = "",
    @SerializedName("exchange_icon") val exchangeIcon: String = "",
    @SerializedName("exchange_img") val exchangeImg: String = "",
    @SerializedName("exchange_name") val exchangeName: String = "",
    @SerializedName("exchange_rank") val exchangeRank: String = "",
    @SerializedName("exchange_link") val exchangeLink: String = "",
    @SerializedName("exchange_recommend") val exchangeRecommend: Int = 0,
    @SerializedName("exchange_status") val exchangeStatus: Int = 0,
    @SerializedName("exchange_actived") var exchangeActived: Int = 0,
    @SerializedName("exchange_url_schema") var exchangeUrlSchema: String = "",
    @SerializedName("exchange_source") var exchangeSource: String = "",
    @SerializedName("support_idfa") var supportIdfa: Int = 0,
    @SerializedName("exchange_extra") var exchangeExtra: String = "",
    @SerializedName("withdraw_amount_options") var withdrawAmountOptions: ArrayList<Int>? = null,
    @SerializedName("exchange_steps") var exchangeSteps: ArrayList<ExchangeSteps>? = null
) : Serializable
