/*
 * Answer choice read by Gson from the "key" and "content" fields.
 */
package com.altarel.base.pojo.soul

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Answer(
    @SerializedName("key")
    val key: String = "",
    @SerializedName("content")
    var content: String? = "",
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var icon = 0
}
