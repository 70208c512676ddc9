package com.altarel.android.task.http.resp

import com.google.gson.annotations.SerializedName

/**
 * What a scene's missions have earned, in dollars.
 */
class TaskGetProfitResp {
    @SerializedName("equal")
    var equal: String? = null
}
