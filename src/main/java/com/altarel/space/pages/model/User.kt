package com.altarel.space.pages.model

import com.google.gson.annotations.SerializedName

/**
 * View Object Reference to Server Object
 */
data class User(
    @SerializedName("user_id")
    var userId: String? = null,

    @SerializedName("user_name")
    var userName: String? = "",

    @SerializedName("profile_img_url")
    var profileImgUrl: String? = null,

    @SerializedName("planet_type")
    var planetType: Int = 0,

    var index: Int = 0,
)
