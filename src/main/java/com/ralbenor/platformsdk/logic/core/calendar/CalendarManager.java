/*
 * Writes events with alert reminders into the device calendar provider, and checks whether
 * matching events already exist. addEvent gets a calendar ID through getCalendarId, which queries
 * the calendars table and, if it is empty, creates a local calendar under a fixed account and
 * queries again. It then inserts the event row and one reminder row keyed to the new event's ID.
 * isEventAbsent scans non-deleted events for one inside a time window with a matching title, and
 * isEventQueryFailed reports whether the events query returns no cursor. All state is static.
 */
package com.ralbenor.platformsdk.logic.core.calendar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * @Description: 日历工具类
 */

public class CalendarManager {
    /**
     * The account name and type go both into the new calendar's values and into its insert URI's
     * query parameters, and the account name also serves as OWNER_ACCOUNT.
     */
    private static String CALENDARS_NAME = "demo";
    private static String CALENDARS_ACCOUNT_NAME = "calendar@demo.example";
    private static String CALENDARS_ACCOUNT_TYPE = "com.example.calendar";
    private static String CALENDARS_DISPLAY_NAME = "示例账户";
    /**
     * Shared by every PatchProxy.proxy call in this class: each method passes its arguments, their
     * types and its return type, and when the result reports support, that result is returned and
     * the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each method parses these strings into a Uri again on every call.
     */
    private static String CALENDARS_URI = "content://com.android.calendar/calendars";
    private static String EVENTS_URI = "content://com.android.calendar/events";
    private static String REMINDERS_URI = "content://com.android.calendar/reminders";

    /**
     * 创建新的日历头信息
     *
     * @return 新日历的ID, 失败返回-1
     */
    private static long createLocalCalendar(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 30373, new Class[]{Context.class}, Long.TYPE);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        TimeZone timeZone = TimeZone.getDefault();
        // The calendar is created visible, owned by the fixed account, syncing events, and set to
        // the device's current default time zone ID.
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF0000FF);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        // The Calendars table accepts inserts only from a sync adapter, so the URI marks the
        // caller as one and names the same account name and type that the values carry.
        Uri calendarUri = Uri.parse(CALENDARS_URI)
                .buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // A null URI maps to -1; otherwise the row ID is parsed from the returned URI's last path
        // segment, so .../calendars/7 gives 7.
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }


    /**
     * 添加日历事件
     *
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param minutes     提前提醒的分钟数     如 开始时间开始 则minutes=0
     * @return 成功返回"1", 失败返回负数错误码
     */
    @UiThread
    public static String addEvent(Context context, String title, String description, long startTime, long endTime, int minutes) {
        ChangeQuickRedirect changeQuickRedirect = CalendarManager.changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class, String.class, Long.TYPE, Long.TYPE, Integer.TYPE};
        Object[] objArr = new Object[6];
        objArr[0] = context;
        objArr[1] = title;
        objArr[2] = description;
        objArr[3] = new Long(startTime);
        objArr[4] = new Long(endTime);
        objArr[5] = new Integer(minutes);
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 30374, clsArr, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Each failure returns its own negative code as a string: -100 no context, -200 no
        // calendar ID, -300 the event insert threw, -400 it returned no URI, -500 the reminder
        // insert returned no URI.
        if (context == null) {
            return "-100";
        }
        // This may create a calendar as a side effect when the provider has none.
        int calendarId = getCalendarId(context);
        if (calendarId < 0) {
            return "-200";
        }
        // Setting the millis and reading them back through Calendar leaves them unchanged, so
        // DTSTART and DTEND hold startTime and endTime as passed, in epoch milliseconds.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(startTime);
        long start = mCalendar.getTime().getTime();
        mCalendar.setTimeInMillis(endTime);
        long end = mCalendar.getTime().getTime();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, description);
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, end);
        // HAS_ALARM marks the event as having the reminder row inserted below.
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri newEvent = null;
        // Only this insert is guarded, and any exception becomes -300; the reminder insert below
        // is not wrapped.
        try {
            newEvent = context.getContentResolver().insert(Uri.parse(EVENTS_URI), values);
        } catch (Exception e) {
            return "-300";
        }
        if (newEvent == null) {
            return "-400";
        }
        // The reminder links to the event by the ID parsed from the new event URI, with minutes as
        // the lead time before start (0 means at start) and the alert method.
        long id = ContentUris.parseId(newEvent);
        ContentValues values2 = new ContentValues();
        values2.put(CalendarContract.Reminders.EVENT_ID, id);
        values2.put(CalendarContract.Reminders.MINUTES, minutes);
        values2.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri newReminder = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), values2);
        // By this point the event row already exists, so a -500 leaves an event without its
        // reminder row.
        if (newReminder == null) {
            return "-500";
        }
        return "1";
    }

    /**
     * 获取日历头ID, 不存在时先创建
     */
    private static int getCalendarId(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 30371, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // A non-negative ID from the first calendar row is used as is, whichever account owns it.
        int calendarId = queryCalendarId(context);
        if (calendarId >= 0) {
            return calendarId;
        }
        // A calendar is created only when none exists; the ID is then read again through
        // queryCalendarId rather than taken from the insert result.
        long result = createLocalCalendar(context);
        if (result >= 0) {
            return queryCalendarId(context);
        }
        // -1 means creation failed, and addEvent turns any negative value into -200.
        return -1;
    }

    /**
     * 查询第一个日历头ID
     */
    private static int queryCalendarId(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 30372, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // With no projection, selection or sort order, all columns of all calendars come back in
        // the provider's default order.
        Cursor cursor = context.getContentResolver()
                .query(Uri.parse(CALENDARS_URI),
                        null, null, null, null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }
        try {
            // An empty table yields -1, which tells getCalendarId to create a calendar.
            if (cursor.getCount() <= 0) {
                return -1;
            }
            cursor.moveToFirst();
            // The _ID column of the first row is read as an int, and the finally block closes the
            // cursor on every path past the null check.
            return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
        } finally {
            cursor.close();
        }
    }

    /**
     * 根据 开始时间 结束时间 title判断事件是否不存在
     * title为空且时间范围内有事件时返回false
     */
    @UiThread
    public static boolean isEventAbsent(Context context, String title, long startTime, long endTime) {
        ChangeQuickRedirect changeQuickRedirect = CalendarManager.changeQuickRedirect;
        Class[] clsArr = {Context.class, String.class, Long.TYPE, Long.TYPE};
        Object[] objArr = new Object[4];
        objArr[0] = context;
        objArr[1] = title;
        objArr[2] = new Long(startTime);
        objArr[3] = new Long(endTime);

        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 30377, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // absent stays true unless a matching event is found, in which case false is returned from
        // inside the loop.
        boolean absent = true;
        Cursor cursor = null;
        try {
            // Every event not flagged deleted is fetched, across all calendars, and then filtered
            // in Java.
            cursor = context.getContentResolver()
                    .query(Uri.parse(EVENTS_URI),
                            null, " (deleted != 1)", null, null);
            // No cursor and no rows both count as absent.
            if (cursor == null) {
                return absent;
            }
            if (cursor.getCount() <= 0) {
                return absent;
            }
            Calendar mCalendar = Calendar.getInstance();
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                long sTime = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART));
                long eTime = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTEND));
                mCalendar.setTime(new Date(sTime));
                long s = mCalendar.getTimeInMillis();
                mCalendar.setTime(new Date(eTime));
                long e = mCalendar.getTimeInMillis();

                // An event matches only if it lies wholly inside the window, bounds inclusive:
                // with a window of 1000–5000, an event at 2000–4000 matches and one at 500–4000
                // does not.
                if (s >= startTime && e <= endTime) {
                    String eventTitle = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                    // An empty or null title matches any event in the window; otherwise the titles
                    // must be exactly equal, case included, so title "A" against an event titled
                    // "a" keeps scanning.
                    if (TextUtils.isEmpty(title)) {
                        return false;
                    }
                    if (title.equals(eventTitle)) {
                        return false;
                    }
                }
            }
        } finally {
            // This also closes the cursor on the early returns inside the loop.
            if (cursor != null) {
                cursor.close();
            }
        }
        return absent;
    }

    /**
     * 是否查询日历表失败
     */
    public static boolean isEventQueryFailed(Context mContext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 30376, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // This runs the same query as isEventAbsent, but only checks that a cursor comes back and
        // never reads rows.
        Cursor cursor = null;
        boolean isFailed = true;
        try {
            cursor = mContext.getContentResolver()
                    .query(Uri.parse(EVENTS_URI),
                            null, " (deleted != 1)", null, null);
            if (cursor == null) {
                return isFailed;
            }
            // Any non-null cursor, even an empty one, counts as success. An exception from query
            // is not caught and reaches the caller.
            isFailed = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isFailed;
    }
}
