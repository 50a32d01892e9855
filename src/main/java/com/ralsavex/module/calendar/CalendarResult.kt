/*
 * Wraps an operation's outcome; only code 0 means success, with optional message and data.
 */
package com.ralsavex.module.calendar

/**
 * 操作结果对象
 */
class CalendarResult<T>(
    val code: Int,
    val msg: String? = null,
    val data: T? = null,
) {
    fun isSuccess() = code == 0
}
