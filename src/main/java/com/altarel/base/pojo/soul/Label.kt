/*
 * One interest label read by Gson, plus a local selection flag.
 */
package com.altarel.base.pojo.soul

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * isSelected is the flag that the LabelsKt helpers count and collect.
 */
data class Label(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("label")
    var label: String = "",
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("category")
    var category: String = "",
    var isSelected: Boolean = false
) : Serializable
