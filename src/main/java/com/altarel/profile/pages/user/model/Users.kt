/*
 * One Gson-mapped page of users; hasMore arrives as an Int, not a Boolean.
 */
package com.altarel.profile.pages.user.model

import com.google.gson.annotations.SerializedName

data class Users(
    @SerializedName("users")
    var users: ArrayList<User> = ArrayList(),
    @SerializedName("has_more")
    var hasMore: Int = 0
)
