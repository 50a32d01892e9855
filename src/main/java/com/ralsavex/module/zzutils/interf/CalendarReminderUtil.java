package com.ralsavex.module.zzutils.interf;

import android.content.Context;

/**
 * The members of CalendarReminderUtil that the code calls.
 */
public interface CalendarReminderUtil {
    int addCalendarEvent(Context context, String title, String description, long reminderTime, long startTime, int advanceTime);
    void deleteCalendarEvent(Context context);
}
