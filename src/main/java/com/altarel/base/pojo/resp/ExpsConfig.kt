/*
 * Gson response model holding key and group strings, each defaulting to empty.
 */
package com.altarel.base.pojo.resp

import com.google.gson.annotations.SerializedName

data class ExpsConfig(

    @SerializedName("key")
    var key: String? = "",

    @SerializedName("group")
    var group: String? = "",
)
