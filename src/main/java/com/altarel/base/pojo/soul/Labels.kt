/*
 * Root of the interest data: the category list read from "interests".
 */
package com.altarel.base.pojo.soul

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Labels(
    @SerializedName("interests")
    val labels: ArrayList<Category>? = null
) : Serializable
