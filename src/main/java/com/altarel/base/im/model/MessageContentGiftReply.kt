/*
 * Wraps an optional gift reply and turns it into a JSONObject with a nested "gift_reply" object
 * holding message_id and text, with null strings written as "". Storage and sending share this
 * output, and a null reply gives an empty object.
 */
package com.altarel.base.im.model

import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

class MessageContentGiftReply : BaseMessageContent() {

    @SerializedName("gift_reply")
    var giftReply: MessageGiftReply? = null

    override fun toDBJson(): JSONObject {
        val content = JSONObject()
        try {
            giftReply?.let {
                val giftObj = JSONObject()
                giftObj.put("message_id", it.messageId ?: "")
                giftObj.put("text", it.text ?: "")
                content.putOpt("gift_reply", giftObj)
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
