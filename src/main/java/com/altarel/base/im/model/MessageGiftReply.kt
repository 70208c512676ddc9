/*
 * Gift reply data mapped by Gson from the message_id and text keys.
 */
package com.altarel.base.im.model

import com.google.gson.annotations.SerializedName

data class MessageGiftReply(
    @SerializedName("message_id")
    val messageId: String? = "",
    @SerializedName("text")
    val text: String? = ""
)
