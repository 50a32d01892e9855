/*
 * Parses a date string into epoch milliseconds using a SimpleDateFormat pattern chosen by the
 * caller. The pattern fields hold formats callers can pass, and the two marked @JvmField appear to
 * Java as static fields.
 */
package com.ralbenor.module_lease.utils

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {
    private var dateTimePattern = "yyyy-MM-dd HH:mm:ss"
    @JvmField
    var datePattern = "yyyy-MM-dd"
    @JvmField
    var dotDatePattern = "yyyy.MM.dd"


    /**
     * @param strDate       时间字符串
     * @param parsePattern  日期格式
     */
    @JvmStatic
    fun parseToMillis(strDate: String, parsePattern: String): Long {
        val sdf = SimpleDateFormat(parsePattern)
        // Parsing starts at index 0 of strDate.
        val pos = ParsePosition(0)
        val strtodate: Date = sdf.parse(strDate, pos)
        return strtodate.time
    }
}
