/*
 * Checks whether two epoch-millisecond timestamps fall on the same local calendar day, using the
 * default time zone read when the object is first used.
 */
package com.ralsavex.module.httpdns.service.util

import java.util.TimeZone

object DateUtil {
    private val sTimeZone: TimeZone = TimeZone.getDefault()
    private const val SECONDS_IN_DAY = 60 * 60 * 24
    private const val MILLIS_IN_DAY = 1000L * SECONDS_IN_DAY

    @JvmStatic
    fun isSameDayOfMillis(ms1: Long, ms2: Long): Boolean {
        val interval = ms1 - ms2
        // Gaps of a full day or more fail early, before any day numbers are computed.
        return interval < MILLIS_IN_DAY && interval > -MILLIS_IN_DAY && toDay(ms1) == toDay(ms2)
    }

    private fun toDay(millis: Long): Long {
        return (millis + sTimeZone.getOffset(millis)) / MILLIS_IN_DAY
    }
}
