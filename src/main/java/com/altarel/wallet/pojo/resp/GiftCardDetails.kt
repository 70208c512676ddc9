/*
 * Holds one gift card read from snake_case JSON, with giftValue listing its denominations;
 * selectedValue has no SerializedName and is the only var, so callers can set it after parsing.
 */
package com.altarel.wallet.pojo.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GiftCardDetails(
    @SerializedName("gift_id")
    val giftId: String = "",

    @SerializedName("gift_name")
    val giftName: String = "",

    @SerializedName("gift_status")
    val giftStatus: String = "",

    @SerializedName("gift_img_url")
    val giftImgUrl: String = "",

    @SerializedName("gift_value")
    val giftValue: ArrayList<GiftCardValue>? = null,

    var selectedValue: GiftCardValue? = null
) : Serializable
