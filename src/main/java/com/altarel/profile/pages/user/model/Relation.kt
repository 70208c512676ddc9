/*
 * Gson-mapped, Serializable follow status between users, with the follower and followee flags held
 * as integers.
 */
package com.altarel.profile.pages.user.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Relation(
    @SerializedName("follow_status")
    var followStatus: Int = 0,
    @SerializedName("is_follower")
    var isFollower: Int = 0,
    @SerializedName("is_followee")
    var isFollowee: Int = 0
) : Serializable
