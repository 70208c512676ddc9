/*
 * Gson response model carrying one integer status, defaulting to zero when absent.
 */
package com.altarel.base.pojo.resp

import com.google.gson.annotations.SerializedName

data class KycStatus(

    @SerializedName("status")
    val status: Int = 0,
)
