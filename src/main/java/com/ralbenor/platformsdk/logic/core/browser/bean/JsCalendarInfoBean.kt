/*
 * Holds calendar event values; every field has a default (null text, reminder off), so an instance
 * can be built with only some fields given.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

data class JsCalendarInfoBean(
    val calendarTitle: String? = null, // 日历标题
    val calendarContent: String? = null, // 日历备注
    val calendarStartTime: String? = null, // 日历启动时间
    val calendarEndTime: String? = null, // 日历结束时间
    val previousTime: String? = null, // 日程提醒时间
    val isOpenAlarm: Boolean = false // 是否开启提醒
)
