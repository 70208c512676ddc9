package com.altarel.space.pages.model

import com.google.gson.annotations.SerializedName

/**
 * View Object Reference to Server Object
 */
data class Planet(
    @SerializedName("users")
    var users: ArrayList<User>? = null,
    @SerializedName("match_remain")
    var matchRemain: Int = 0,
)
