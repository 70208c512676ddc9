/*
 * Gson response model mapping snake_case JSON keys like is_new and draw_chance onto camelCase
 * properties; every parameter has a default, so a missing key keeps it.
 */
package com.altarel.base.pojo.resp

import com.google.gson.annotations.SerializedName

/**
 * Only isNew is a var, so only it can change after parsing.
 */
data class PreSaleDetailResult (

    @SerializedName("is_new")
    var isNew: Int = 1,

    @SerializedName("upgrade")
    val upgrade: Int = 0,

    @SerializedName("draws")
    val draws: String? = "",

    @SerializedName("draw_chance")
    val drawChance: String? = "",

    @SerializedName("invited")
    val invited: String? = "",

    @SerializedName("share_link")
    val shareLink: String? = "",

    @SerializedName("due")
    val due: Long = 0,
)
