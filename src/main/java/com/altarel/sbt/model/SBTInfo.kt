/*
 * Gson model holding an Int id and a list of SBTInfoAttribute trait/value pairs.
 */
package com.altarel.sbt.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SBTInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("attributes")
    val attributes: ArrayList<SBTInfoAttribute>,
) : Serializable
