/*
 * Holds one wallet transaction's details decoded from JSON by Gson, with each property bound to
 * its snake_case key through @SerializedName; amounts, addresses, status and timestamps stay raw
 * strings, so parsing them happens wherever they are read.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor Gson can use, and keys
 * absent from the response leave "" or 0.
 */
data class WalletTransactionDetails(
	@SerializedName("trans_swap_from_coin") val transSwapFromCoin: String = "",
	@SerializedName("trans_swap_to_coin") val transSwapToCoin: String = "",
	@SerializedName("trans_coin_type") val transCoinType: String = "",
	@SerializedName("trans_type") val transType: Int = 0, // 类型
	@SerializedName("trans_type_desc") val transTypeDesc: String = "", // 类型描述
	@SerializedName("trans_title") val transTitle: String = "", // 标题
	@SerializedName("trans_amount") val transAmount: String = "", // 交易金额
	@SerializedName("trans_amount_service_fee") val transAmountServiceFee: String = "", // 交易金额服务费
	@SerializedName("trans_amount_min_received") val transAmountMinReceived: String = "", // 最小获得金额
	@SerializedName("trans_from_address") val transFromAddress: String = "", // 发送地址
	@SerializedName("trans_to_address") val transToAddress: String = "", // 接收地址
	@SerializedName("trans_status") val transStatus: String = "", // 状态
	@SerializedName("trans_ts") val transTs: String = "", // 交易时间
	@SerializedName("trans_update_ts") val transUpdateTs: String = "", // 更新时间
	@SerializedName("trans_hash") val transHash: String = "", // 交易ID
	@SerializedName("trans_coin_icon") val transCoinIcon: String = "" // 数字货币类型图标
)
