/*
 * Holds one exchange step parsed by Gson from snake_case JSON keys, plus mutable fields without
 * key annotations, which Gson maps by their own names.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists and missing keys keep those
 * defaults; for example, stepNum stays -1.
 */
data class ExchangeSteps(
    @SerializedName("step_num") val stepNum: Int = -1,
    @SerializedName("step_blocked") val stepBlocked: Int = 0,
    @SerializedName("step_view") val stepView: String = "",
    @SerializedName("step_title") val stepTitle: String = "",
    @SerializedName("step_content") val stepContent: String = "",
    @SerializedName("step_img") val stepImg: String = "",
    @SerializedName("step_link") var stepLink: String = "",
    @SerializedName("step_status") val stepStatus: Int = 0,
    var isLastStep: Boolean = false,
    var exchangeSource: String = "",
    var cashOut: Int = 0,
    var exchangeName: String = "",
    var name: String = "",
    var exchangeCustom: String = "",
    var supportIdfa: Int = 0,
) : Serializable
