/*
 * Gson response model whose participated flag defaults to 1 and drawChance to empty.
 */
package com.altarel.base.pojo.resp

import com.google.gson.annotations.SerializedName

data class PreSaleStatusResult (

    @SerializedName("participated")
    val participated: Int = 1,

    @SerializedName("draw_chance")
    val drawChance: String? = "",
)
