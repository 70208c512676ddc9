/*
 * Gson model of one attribute, a trait_type name and its value, both Strings.
 */
package com.altarel.sbt.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SBTInfoAttribute(
    @SerializedName("trait_type")
    val trait_type: String,
    @SerializedName("value")
    val value: String,
) : Serializable
