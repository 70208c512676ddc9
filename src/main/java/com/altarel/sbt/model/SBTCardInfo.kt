/*
 * Gson model pairing a String id with a nested SBTInfo, whose own id is an Int.
 */
package com.altarel.sbt.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SBTCardInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("sbtInfo")
    val sbtInfo: SBTInfo
) : Serializable
