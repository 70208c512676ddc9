package com.altarel.base.pojo.resp

/**
 * A span split into whole days, hours, minutes and seconds.
 */
data class TimeRemainingBean(
    var day: Long = 0,
    var hour: Long = 0,
    var minute: Long = 0,
    var second: Long = 0
)
