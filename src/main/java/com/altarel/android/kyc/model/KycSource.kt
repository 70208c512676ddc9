/*
 * Holds the intent extra keys and integer source codes that the KYC screens pass along when
 * navigating.
 */
package com.altarel.android.kyc.model

class KycSource {
    companion object {
        const val extraName = "source"

        const val targetGiftCard = 1
        const val targetExchangeList = 2
        const val targetLimitedReward = 3

        const val extraCouponId = "coupon_id"
        const val extraCouponNum = "coupon_num"
    }
}
