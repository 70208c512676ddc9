/*
 * Gson model exposing the sbt_id JSON field as sbtID, a String.
 */
package com.altarel.sbt.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SoulBoundTokenResult(
    @SerializedName("sbt_id")
    val sbtID: String,
) : Serializable
