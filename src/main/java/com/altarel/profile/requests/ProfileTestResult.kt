/*
 * Gson wrapper that unpacks the user object under the JSON "user" key.
 */
package com.altarel.profile.requests

import com.google.gson.annotations.SerializedName
import com.altarel.base.pojo.User
import java.io.Serializable

data class ProfileTestResult(
    @SerializedName("user")
    val user: User,
) : Serializable
