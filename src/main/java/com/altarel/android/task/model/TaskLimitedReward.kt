package com.altarel.android.task.model

import com.google.gson.annotations.SerializedName

/**
 * The limited-time reward: a coupon worth "reward" that can be cashed out until the timer expires.
 */
class TaskLimitedReward {
    @SerializedName("coupon_id")
    var couponId: String? = null
    @SerializedName("reward")
    var reward: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("reward_content")
    var rewardContent: String? = null
    @SerializedName("timer")
    var timer: Timer? = null

    /**
     * Server time in ms: now and the expiry.
     */
    class Timer {
        @SerializedName("now")
        var now: Long = 0
        @SerializedName("expire")
        var expire: Long = 0
    }
}
