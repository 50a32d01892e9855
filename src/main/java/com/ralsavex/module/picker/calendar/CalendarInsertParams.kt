/*
 * Input for a calendar insert request; optional description and rrule default to null.
 */
package com.ralsavex.module.picker.calendar

data class CalendarInsertParams(
    val title: String,
    val beginTimeMs: Long,
    val endTimeMs: Long,
    val allDay: Boolean = false,
    val description: String? = null,
    val rrule: String? = null,
)
