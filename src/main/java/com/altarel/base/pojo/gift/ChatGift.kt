/*
 * Gson model for a JSON object whose "gift" array holds Gift entries.
 */
package com.altarel.base.pojo.gift

import com.google.gson.annotations.SerializedName

data class ChatGift(
    @SerializedName("gift")
    val gifts: ArrayList<Gift>? = null
)
