/*
 * Pairs an integer section type with untyped data; the type codes one to six sit in the companion.
 */
package com.altarel.android.task.model

class TaskSection(var type: Int = 0, var data: Any? = null) {

    companion object{
        var balance = 1
        var limitedReward = 2
        var referral = 3
        var boxMission = 4
        var error = 5
        var topUPSpark = 6
    }
}
