/*
 * Gson model for one gift entry; every field, including both prices and the charge rate, is a
 * string that defaults to empty.
 */
package com.altarel.base.pojo.gift

import com.google.gson.annotations.SerializedName

data class Gift(

    @SerializedName("id")
    val id: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("icon")
    val icon: String = "",

    @SerializedName("price_heart")
    val priceHeart: String = "",

    @SerializedName("price_spark")
    val priceSpark: String = "",

    @SerializedName("charge_rate")
    val chargeRate: String = "",

    )
