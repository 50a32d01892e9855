/*
 * Forwards calendar reminder requests to the calendar service obtained from
 * ZZPrivacy.information().
 */
package com.ralsavex.module.zzutils.impl;

import android.content.Context;

import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.zzutils.interf.CalendarReminderUtil;

public class CalendarReminderUtilImpl implements CalendarReminderUtil {
    @Override
    public int addCalendarEvent(Context context, String title, String description, long reminderTime, long startTime, int advanceTime) {
        // All arguments pass through unchanged; only the integer result code of the add call is
        // returned to the caller.
        return ZZPrivacy.information().calendar().addCalendarEvent(context, title, description, reminderTime, startTime, advanceTime).getResultCode();
    }

    /**
     * 删除日历提醒
     */
    @Override
    public void deleteCalendarEvent(Context context) {
        ZZPrivacy.information().calendar().deleteCalendarEvent(context);
    }
}
