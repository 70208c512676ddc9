/*
 * Gson-mapped, Serializable basic user profile: an id, display and unique names, and gender and
 * planet type stored as integer codes.
 */
package com.altarel.profile.pages.user.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class User(
    @SerializedName("user_id")
    var userid: String = "",
    @SerializedName("user_name")
    var userName: String = "",
    @SerializedName("unique_name")
    var uniqueName: String = "",
    @SerializedName("gender")
    var gender: Int = 0,
    @SerializedName("planet_type")
    var planetType: Int = 0
) : Serializable
