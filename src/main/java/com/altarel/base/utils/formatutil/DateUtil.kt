package com.altarel.base.utils.formatutil

import com.altarel.base.pojo.resp.TimeRemainingBean
import com.altarel.base.pojo.resp.TimeSBT
import com.altarel.base.utils.SysUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date texts and countdown splits.
 */
object DateUtil {

    /** e.g. "2024-05-01", the local calendar day of the time. */
    @JvmStatic
    fun getCurrentYMD(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))

    /** A timestamp given as text, shown as SysUtils.formatTimeFull; "" when not a number. */
    @JvmStatic
    fun getDate(time: String?): String = time?.trim()?.toLongOrNull()?.let { SysUtils.formatTimeFull(it) } ?: ""

    /** Splits seconds into mm:ss digits in place, e.g. 754 -> "1","2","3","4"; minutes cap at 99. */
    @JvmStatic
    fun getTimeSbt(seconds: Int, time: TimeSBT): TimeSBT {
        val s = seconds.coerceAtLeast(0)
        val min = (s / 60).coerceAtMost(99)
        time.minTop = (min / 10).toString()
        time.minBottom = (min % 10).toString()
        time.secTop = (s % 60 / 10).toString()
        time.secBottom = (s % 10).toString()
        return time
    }

    /** Splits a remaining duration in milliseconds into days, hours, minutes and seconds, in place. */
    @JvmStatic
    fun getTimeRemaining(millis: Long, bean: TimeRemainingBean): TimeRemainingBean {
        val s = (millis / 1000).coerceAtLeast(0)
        bean.day = s / 86400
        bean.hour = s % 86400 / 3600
        bean.minute = s % 3600 / 60
        bean.second = s % 60
        return bean
    }
}
