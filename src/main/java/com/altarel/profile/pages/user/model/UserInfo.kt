/*
 * Gson-mapped user record read from snake_case JSON keys; it is Serializable, and since every
 * field has a default, Kotlin also gives it a no-argument constructor.
 */
package com.altarel.profile.pages.user.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserInfo(
    @SerializedName("user_id")
    var userid: String = "",
    @SerializedName("user_name")
    var userName: String = "",
    @SerializedName("unique_name")
    var uniqueName: String = "",
    @SerializedName("offset")
    var offset: String = "",
    @SerializedName("planet_type")
    var planetType: Int? = 0,
    @SerializedName("planet_id")
    var planetId: Int? = 0,
    @SerializedName("relation")
    var relation: Relation? = null
) : Serializable
