/*
 * Named category of labels, read by Gson; labels stays null when the field is absent.
 */
package com.altarel.base.pojo.soul

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Category(
    @SerializedName("category")
    var category: String = "",
    @SerializedName("labels")
    val labels: ArrayList<Label>? = null
) : Serializable
