/*
 * Holds one matched user's id, name, profile image URL and planet type, read from snake_case JSON
 * keys.
 */
package com.altarel.space.pages.match.model

import com.google.gson.annotations.SerializedName

data class Match(@SerializedName("user_id") var userId: String? = "",
                 @SerializedName("user_name") var userName: String? = "",
                 @SerializedName("profile_img_url") var profileImgUrl: String? = "",
                 @SerializedName("planet_type") var planetType: Int = 0)
