package com.ralsavex.module.privacy.information

import android.annotation.SuppressLint
import android.content.Context
import com.ralsavex.module.calendar.CalendarEvent
import com.ralsavex.module.calendar.CalendarUtil

/**
 * This is a utility class to help write calendar events.
 *
 */
@Deprecated(
    message = "Use CalendarUtil class instead.",
    replaceWith = ReplaceWith("CalendarUtil", "com.ralsavex.module.calendar.CalendarUtil"),
    level = DeprecationLevel.WARNING
)
/**
 * This object only delegates to CalendarUtil and keeps no state of its own.
 */
object Calendar {

    /**
     * Wraps CalendarUtil's result; eventId stays null when only a code is given.
     */
    class AddCalendarResult {

        var resultCode = 0
        var eventId: String? = null

        constructor(resultCode: Int) {
            this.resultCode = resultCode
        }

        constructor(resultCode: Int, eventId: String?) {
            this.resultCode = resultCode
            this.eventId = eventId
        }

    }

    /**
     * Add events to the system calendar.
     *
     * @param context         context
     * @param title           event title
     * @param description     event description
     * @param beginTime       event start time
     * @param endTime         the end of the event
     * @param reminderMinutes Reminder for the start of an event, in minutes
     * @return Error code or successful
     */
    @SuppressLint("MissingPermission")
    fun addCalendarEvent(context: Context, title: String?, description: String?, beginTime: Long, endTime: Long, reminderMinutes: Int): AddCalendarResult {
        // A null title becomes an empty string, while a null description is passed through
        // unchanged.
        val calendarEvent = CalendarEvent(title.orEmpty(), description, beginTime, endTime, reminderMinutes)
        return CalendarUtil.addCalendarEvent(context, calendarEvent).run {
            AddCalendarResult(code, data)
        }
    }

    /**
     * Deletes every calendar event CalendarUtil manages, not a single one.
     */
    fun deleteCalendarEvent(context: Context?) {
        CalendarUtil.deleteAllCalendarEvent(context)
    }

    fun deleteCalendarEventById(context: Context?, eventId: String): Boolean {
        // The result is reduced to a Boolean, so the reason a delete failed is lost.
        return CalendarUtil.deleteCalendarEventById(context, eventId).isSuccess()
    }
}
