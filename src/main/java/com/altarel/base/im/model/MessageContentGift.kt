/*
 * Wraps an optional gift and turns it into a JSONObject with a nested "gift" object. Storage and
 * sending share this one output, and a null gift gives an empty object.
 */
package com.altarel.base.im.model

import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

class MessageContentGift : BaseMessageContent() {

    @SerializedName("gift")
    var gift: MessageGift? = null

    override fun toDBJson(): JSONObject {
        val content = JSONObject()
        try {
            gift?.let {
                val giftObj = JSONObject()
                giftObj.put("gift_id", it.giftId)
                // Null strings are stored as "" so these keys still appear in the nested object.
                giftObj.put("icon", it.icon ?: "")
                giftObj.put("text", it.text ?: "")
                giftObj.put("pay_method", it.payMethod)
                giftObj.put("bonus", it.bonus ?: "")
                giftObj.put("coin", it.coin ?: "")
                content.putOpt("gift", giftObj)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return content
    }

    override fun toSendJson(): JSONObject {
        return toDBJson()
    }
}
