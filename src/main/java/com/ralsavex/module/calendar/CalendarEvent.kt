/*
 * Holds one calendar entry and derives a lazily computed identifier from its fields.
 */
package com.ralsavex.module.calendar

class CalendarEvent(
    /**
     * 日程标题
     */
    val title: String,
    /**
     * 描述
     */
    val description: String?,
    /**
     * 开始时间毫秒值
     */
    val beginTime: Long,
    /**
     * 结束时间毫秒值
     */
    val endTime: Long,
    /**
     * 提前几分钟提醒
     */
    val reminderMinutes: Int
) {

    /**
     * 根据日程信息计算的唯一标识
     */
    val eventId by lazy {
        // Equal title, description and times give equal ids; a null description is treated like an
        // empty one, and reminderMinutes is left out.
        CalendarUtil.getMd5("${title}-${description ?: ""}-$beginTime-$endTime")
    }

    override fun toString(): String {
        return "title='$title'" +
            ", description=$description" +
            ", beginTime=$beginTime" +
            ", endTime=$endTime, reminderMinutes=$reminderMinutes" +
            ", eventId='$eventId'"
    }
}
