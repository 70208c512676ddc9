/*
 * One page of the friends list as parsed by Gson: the rows, paging cursors, and a has_more flag
 * that the fragment compares with 1.
 */
package com.altarel.profile.pages.user.model

import com.google.gson.annotations.SerializedName

data class Follow(
    @SerializedName("items")
    var items: ArrayList<UserInfo> = ArrayList(),
    @SerializedName("offset")
    var offset: Int = 0,
    @SerializedName("offset_time")
    var offsetTime: String = "",
    @SerializedName("has_more")
    var hasMore: Int = 0

)
