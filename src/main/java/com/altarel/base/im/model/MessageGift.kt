/*
 * Gift data mapped by Gson from snake_case keys. isThanks has no @SerializedName, so Gson uses its
 * field name, and MessageContentGift.toDBJson leaves it out.
 */
package com.altarel.base.im.model

import com.google.gson.annotations.SerializedName

data class MessageGift(
    @SerializedName("gift_id")
    var giftId: Int = 0,
    @SerializedName("icon")
    var icon: String? = "",
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("pay_method")
    var payMethod: Int = 0,
    @SerializedName("bonus")
    var bonus: String? = "",
    @SerializedName("coin")
    var coin: String? = "",
    var isThanks: Int = 0
)
