/*
 * Wraps the Android calendar provider so the app can add, list and delete reminder events in a
 * calendar of its own. Each public call first resolves that calendar through getCalendarId, which
 * looks it up by account name (app label, else package name) and, if none is found, inserts a
 * local calendar as a sync adapter. Added events are tagged with a custom app URI built from the
 * package name and the caller's event id; addCalendarEvent uses it to skip duplicates and
 * deleteCalendarEventById uses it to find the row again. Results come back as CalendarResult, with
 * code 0 for success and a distinct negative code for each failed step, and most provider
 * exceptions are logged and turned into those codes.
 */
package com.ralsavex.module.calendar

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.util.Log
import java.math.BigInteger
import java.security.MessageDigest
import java.util.TimeZone

/**
 * 功能描述：日历工具类
 */
object CalendarUtil {
    private const val TAG = "CalendarUtil"
    /**
     * Account type written on the calendar that createCalendarAccount inserts and repeated in its
     * sync-adapter URI; pureQueryCalendarId matches on account name only, so this value plays no
     * part in finding the calendar again.
     */
    private const val CALENDARS_ACCOUNT_TYPE = "zz"

    /**
     * Calendars, events and reminders tables of CalendarContract; events and reminders are always
     * written and read through these three URIs.
     */
    private val CALENDER_ACCOUNT_URL = CalendarContract.Calendars.CONTENT_URI
    private val CALENDER_EVENT_URL = CalendarContract.Events.CONTENT_URI
    private val CALENDER_REMINDER_URL = CalendarContract.Reminders.CONTENT_URI


    /**
     * 添加日历提醒事件
     *
     * @param context 上下文
     * @param event   事件数据
     * @return 结果
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun addCalendarEvent(context: Context, event: CalendarEvent): CalendarResult<String> {
        Log.d(TAG, "addCalendarEvent event=$event")
        // 获取日历ID
        val calendarId = getCalendarId(context)
        // getCalendarId gives -1 only when both the lookup and the creation of the app calendar
        // fail.
        if (calendarId < 0) {
            return CalendarResult(-1, "日历账户ID获取失败")
        }
        // 检查开始时间
        if (event.beginTime < System.currentTimeMillis()) {
            return CalendarResult(-2, "开始时间小于当前系统时间")
        }
        // 检查结束时间
        if (event.endTime < event.beginTime) {
            return CalendarResult(-3, "结束时间小于开始时间")
        }
        // 检查提醒时间
        if (event.reminderMinutes < 0) {
            return CalendarResult(-4, "提醒时间不能小于0")
        }
        // 不能大于四周
        if (event.reminderMinutes > 28 * 24 * 60) {
            return CalendarResult(-5, "提醒时间不能大于4周")
        }
        // 检查日历事件标识
        val customAppUri = generateCustomAppUri(context, event.eventId)
        // 检查日历事件是否已经存在
        val eventCursor = queryCalendarEvent(
            context,
            "customAppUri=?", arrayOf(customAppUri)
        )
        // A non-empty cursor means an event with this custom app URI exists, and code 0 is
        // returned with the caller's id, so the caller cannot tell a repeated add from a new
        // insert; a null cursor, from a failed query, does not block the insert.
        if (eventCursor != null && eventCursor.count != 0) {
            closeCursor(eventCursor)
            return CalendarResult(
                0,
                "相同的日历事件已经存在，无需重新创建",
                event.eventId
            )
        }
        // Reached with an empty or null cursor; closeCursor returns early on null.
        closeCursor(eventCursor)
        // 填充日历事件数据
        val eventValues = ContentValues()
        eventValues.put(CalendarContract.Events.TITLE, event.title)
        eventValues.put(CalendarContract.Events.DESCRIPTION, event.description ?: "")
        eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        eventValues.put(CalendarContract.Events.DTSTART, event.beginTime)
        eventValues.put(CalendarContract.Events.DTEND, event.endTime)
        // Marks the event as having alarms; the matching reminder row is inserted after the event,
        // using the event's row id.
        eventValues.put(CalendarContract.Events.HAS_ALARM, 1)
        // DTSTART and DTEND are epoch milliseconds; the time zone of the device at insert time is
        // stored alongside them.
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        // Stores the lookup key that the duplicate check and deleteCalendarEventById query on.
        eventValues.put(CalendarContract.Events.CUSTOM_APP_URI, customAppUri)
        // a. 插入日历事件
        val eventUri = insertContentResolverSafely(context, CALENDER_EVENT_URL, eventValues)
            ?: return CalendarResult(-6, "日历事件写入系统数据库失败")
        // The provider's numeric row id comes from the last path segment of the returned URI; it
        // is unrelated to the caller's string eventId.
        val eventId = ContentUris.parseId(eventUri)
        Log.d(TAG, "addCalendarEvent _id=$eventId")
        // b. 获取eventId用于创建提醒
        val reminderValues = ContentValues()
        reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId)
        reminderValues.put(CalendarContract.Reminders.MINUTES, event.reminderMinutes)
        reminderValues.put(
            CalendarContract.Reminders.METHOD,
            CalendarContract.Reminders.METHOD_ALERT
        )
        // If this insert fails, the event row from step a is removed again, and code -7 is
        // returned.
        val reminderUri =
            insertContentResolverSafely(context, CALENDER_REMINDER_URL, reminderValues)
        if (reminderUri == null) {
            // The long row id is narrowed to Int because deleteCalendarEvent takes an Int.
            deleteCalendarEvent(context, eventId.toInt(), event.title ?: "")
            return CalendarResult(-7, "事件提醒写入系统数据库失败")
        }
        // The caller's own eventId is returned, not the provider row id.
        return CalendarResult(0, "日历事件添加成功", event.eventId)
    }

    /**
     * Deletes the event that carries the custom app URI built from eventId; finding no such event
     * still counts as success, with code 0 and data true.
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun deleteCalendarEventById(context: Context?, eventId: String?): CalendarResult<Boolean> {
        if (context == null) {
            return CalendarResult(
                -1,
                "context为空", false
            )
        }
        if (eventId == null || eventId.isEmpty()) {
            return CalendarResult(
                -2,
                "日历事件ID为空", false
            )
        }
        val eventCursor = queryCalendarEvent(
            context,
            "customAppUri=?", arrayOf(generateCustomAppUri(context, eventId))
        )
        // Null here means the query threw, or the provider gave no cursor.
        if (eventCursor == null) {
            return CalendarResult(
                -3,
                "日历事件删除失败", false
            )
        }
        // Nothing matched, so there is nothing to delete and the call reports success.
        if (eventCursor.count <= 0) {
            closeCursor(eventCursor)
            return CalendarResult<Boolean>(
                0,
                "日历事件数据为空", true
            )
        }
        try {
            eventCursor.moveToFirst()
            // _id
            val _id = eventCursor.getInt(eventCursor.getColumnIndex("_id"))
            // title
            val title = eventCursor.getString(eventCursor.getColumnIndex("title"))
            // Only the first matching row is deleted, even if several events share the same custom
            // app URI.
            return if (deleteCalendarEvent(context, _id, title)) {
                CalendarResult(
                    0,
                    "日历事件删除成功", java.lang.Boolean.TRUE
                )
            } else {
                CalendarResult(
                    -4,
                    "日历事件删除失败", false
                )
            }
        } catch (e: Throwable) {
            Log.d(TAG, "deleteCalendarEventById", e)
            return CalendarResult(
                -5,
                "日历事件删除失败:${e.message}", false
            )
        } finally {
            // Runs after every return in the try, so the cursor is closed on success, on a failed
            // delete and on an exception.
            closeCursor(eventCursor)
        }
    }

    /**
     * 删除所有日历事件
     *
     * @param context 上下文
     * @return 结果
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun deleteAllCalendarEvent(context: Context?): CalendarResult<Boolean> {
        // Deletes every event in the app calendar, one row at a time, through deleteCalendarEvent.
        if (context == null) {
            return CalendarResult(
                -1,
                "context为空", false
            )
        }
        // 获取日历ID
        val calendarId = getCalendarId(context)
        if (calendarId < 0) {
            return CalendarResult(
                -2,
                "日历账户ID获取失败", false
            )
        }
        // 删除
        val eventCursor = queryCalendarEvent(
            context,
            "calendar_id=?", arrayOf(calendarId.toString())
        ) ?: return CalendarResult(
            -3,
            "日历事件删除失败", false
        )
        // An empty calendar is reported as success with true, just as deleteCalendarEventById
        // does.
        if (eventCursor.count <= 0) {
            closeCursor(eventCursor)
            return CalendarResult<Boolean>(
                0,
                "日历事件数据为空", true
            )
        }
        try {
            eventCursor.moveToFirst()
            while (!eventCursor.isAfterLast) {
                // _id
                val _id = eventCursor.getInt(eventCursor.getColumnIndex("_id"))
                // title
                val title = eventCursor.getString(eventCursor.getColumnIndex("title"))
                // The loop stops at the first failed delete; rows deleted before it stay deleted,
                // so -4 can leave the calendar partly emptied.
                if (!deleteCalendarEvent(context, _id, title)) {
                    // exit when one delete fail
                    closeCursor(eventCursor)
                    return CalendarResult(
                        -4,
                        "日历事件删除失败", false
                    )
                }
                eventCursor.moveToNext()
            }
            return CalendarResult(
                0,
                "日历事件删除成功", java.lang.Boolean.TRUE
            )
        } catch (e: Throwable) {
            Log.d(TAG, "deleteCalendarEvent", e)
            return CalendarResult(
                -5,
                "日历事件删除失败:${e.message}", false
            )
        } finally {
            closeCursor(eventCursor)
        }
    }

    /**
     * Reads every event of the app calendar and runs one reminder query per event, so the cost
     * grows with the number of rows.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getCalendarEvents(context: Context?): CalendarResult<List<CalendarEvent>> {
        if (context == null) {
            return CalendarResult(
                -1,
                "context为空"
            )
        }
        // 获取日历ID
        val calendarId = getCalendarId(context)
        if (calendarId < 0) {
            return CalendarResult(
                -2,
                "日历账户ID获取失败"
            )
        }
        val eventList = ArrayList<CalendarEvent>()
        val eventCursor = queryCalendarEvent(
            context,
            "calendar_id=?", arrayOf(calendarId.toString())
        ) ?: return CalendarResult(
            -3,
            "日历数据获取失败"
        )
        // An empty calendar returns code 0 with no list attached, not an empty list.
        if (eventCursor.count <= 0) {
            closeCursor(eventCursor)
            return CalendarResult(
                0,
                "日历事件数据为空"
            )
        }
        try {
            eventCursor.moveToFirst()
            while (!eventCursor.isAfterLast) {
                // _id
                val _id = eventCursor.getInt(eventCursor.getColumnIndex("_id"))
                // title
                val title = eventCursor.getString(eventCursor.getColumnIndex("title"))
                // description
                val description =
                    eventCursor.getString(eventCursor.getColumnIndex("description"))
                // dtstart
                val dtstart = eventCursor.getLong(eventCursor.getColumnIndex("dtstart"))
                // dtend
                val dtend = eventCursor.getLong(eventCursor.getColumnIndex("dtend"))
                // reminderMinutes
                val reminderMinutes =
                    queryReminderMinutes(context, "event_id=?", arrayOf(_id.toString()))
                Log.d(
                    TAG,
                    "getCalendarEvents _id=$_id calendarId=$calendarId title=$title description=$description " +
                            "beginTime=$dtstart endTime=$dtend reminderMinutes=$reminderMinutes"
                )
                // The event is built positionally from the columns just read; reminderMinutes is 0
                // when the event has no reminder row.
                val event =
                    CalendarEvent(title, description, dtstart, dtend, reminderMinutes)
                eventList.add(event)
                eventCursor.moveToNext()
            }
            return CalendarResult(
                0,
                "日历数据获取成功", eventList
            )
        } catch (e: Throwable) {
            Log.d(TAG, "getCalendarEvents", e)
            return CalendarResult(
                -4,
                "日历数据获取失败:${e.message}"
            )
        } finally {
            closeCursor(eventCursor)
        }
    }

    /**
     * 删除指定日历事件
     *
     * @param context      上下文
     * @param eventId      数据库id
     * @param eventComment 事件标题
     * @return 是否删除成功
     */
    private fun deleteCalendarEvent(context: Context, eventId: Int, eventComment: String): Boolean {
        // The row is addressed by its id appended to the events URI, so no selection is passed to
        // delete.
        val deleteUri = ContentUris.withAppendedId(CALENDER_EVENT_URL, eventId.toLong())
        return try {
            val deleteRows = context.contentResolver.delete(deleteUri, null, null)
            Log.d(
                TAG,
                "deleteCalendarEvent _id=$eventId title=$eventComment deleteRows=$deleteRows"
            )
            // True only when the provider reports at least one removed row; exceptions give false
            // instead of propagating.
            deleteRows > 0
        } catch (e: Throwable) {
            Log.d(TAG, "queryCalendarEvent", e)
            false
        }
    }


    /**
     * 查询日历事件
     *
     * @param context 上下文
     * @param key     查询条件
     * @param where   查询参数
     * @return 查询结果
     */
    private fun queryCalendarEvent(context: Context, key: String, where: Array<String>): Cursor? {
        // Selection and arguments come from the caller; the six projected columns are the only
        // ones callers may read, and the caller owns the returned cursor and must close it.
        try {
            return context.contentResolver.query(
                CALENDER_EVENT_URL,
                arrayOf("_id", "title", "description", "calendar_id", "dtstart", "dtend"),
                key,
                where,
                null
            )
        } catch (e: Throwable) {
            Log.d(TAG, "queryCalendarEvent", e)
        }
        // Reached only when the query threw; callers treat null as a failed query.
        return null
    }


    /**
     * 查询日历事件的提醒分钟数
     *
     * @param context 上下文
     * @param key     查询条件
     * @param where   查询参数
     * @return 提醒分钟数，未查询到时为0
     */
    private fun queryReminderMinutes(context: Context, key: String, where: Array<String>): Int {
        // Stays 0 when there is no reminder, the cursor is null, or the read throws.
        var reminderMinutes = 0
        var reminderCursor: Cursor? = null
        try {
            reminderCursor = context.contentResolver.query(
                CALENDER_REMINDER_URL,
                arrayOf("event_id", "minutes"),
                key,
                where,
                null
            )
            if (reminderCursor == null || reminderCursor.count <= 0) {
                return reminderMinutes
            }
            // Only the first reminder row is read; further reminders of the same event are
            // ignored.
            reminderCursor.moveToFirst()
            reminderMinutes =
                reminderCursor.getInt(reminderCursor.getColumnIndex(CalendarContract.Reminders.MINUTES))
        } catch (e: Throwable) {
            Log.d(TAG, "queryCalendarReminderEvent", e)
        } finally {
            // Closes the cursor on every path, including the early return when it is empty.
            closeCursor(reminderCursor)
        }
        return reminderMinutes
    }

    private fun closeCursor(cursor: Cursor?) {
        // Accepting null and already-closed cursors lets callers close in finally blocks after an
        // earlier explicit close.
        if (cursor == null || cursor.isClosed) {
            return
        }
        cursor.close()
    }

    /**
     * 获取当前应用名称
     *
     * @param context 上下文
     * @return 返回应用名称
     */
    private fun getAppName(context: Context): String? {
        // Returns null on any failure, and callers then fall back to the package name. The label
        // is the account name the calendar is matched by, so if it changes, a later lookup finds
        // nothing and getCalendarId creates another calendar.
        var appName: String? = null
        try {
            val pm = context.packageManager
            val applicationInfo = pm.getPackageInfo(context.packageName, 0).applicationInfo
            appName = applicationInfo!!.loadLabel(pm).toString()
        } catch (e: Throwable) {
            Log.d(TAG, "getAppName", e)
        }
        return appName
    }

    /**
     * 获取当前应用对应的日历账户的id，如果没有则创建一个日历账户
     *
     * @param context 上下文
     * @return 日历账户id，失败时为-1
     */
    private fun getCalendarId(context: Context): Int {
        // 查询当前应用对应的日历账户
        val calendarId: Int = pureQueryCalendarId(context)
        // Any id of 0 or more is a match; pureQueryCalendarId uses -1 for no match.
        if (calendarId >= 0) {
            return calendarId
        }
        val result = createCalendarAccount(context)
        // After a successful insert the calendar is looked up again rather than using the id the
        // insert returned; if that second lookup finds nothing, its -1 is passed on.
        return if (result >= 0) {
            // 创建完成后，再次查询
            pureQueryCalendarId(context)
        } else {
            -1
        }
    }

    /**
     * 创建日历账户
     *
     * @param context 上下文
     * @return 创建的账户
     */
    @SuppressLint("MissingPermission")
    private fun createCalendarAccount(context: Context): Long {
        // 获取应用名称，如果为空则使用包名
        val accountName = getAppName(context) ?: context.packageName
        // The name, account name, display name and owner all use the same accountName, which is
        // the value pureQueryCalendarId searches for.
        val value = ContentValues()
        // 用于日历的显示标签名
        value.put(CalendarContract.Calendars.NAME, accountName)
        // 帐户名(可与NAME一样)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
        // 帐户的类型(可随意设定)
        value.put(
            CalendarContract.Calendars.ACCOUNT_TYPE,
            CALENDARS_ACCOUNT_TYPE
        )
        // 日历的显示名字
        value.put(
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            accountName
        )
        // 日历可见
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        // 日历的显示颜色
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        // 对日历的使用权
        value.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        // 日历事件是否允许同步
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        // 默认时区,避免事件时间不一致需要配置
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        // 对应上账户名
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName)
        // 系统邀请功能，不允许
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        var calendarAccountUri = CALENDER_ACCOUNT_URL
        // The calendar provider accepts new calendar rows only from a sync adapter, which is why
        // the URI carries CALLER_IS_SYNCADAPTER plus the account name and type.
        calendarAccountUri = calendarAccountUri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CALENDARS_ACCOUNT_TYPE
            )
            .build()
        // Gives the new row id parsed from the returned URI, or -1 when the insert returns null or
        // throws.
        return try {
            // 权限交给当前调用的地方适配
            val result = context.contentResolver.insert(calendarAccountUri, value)
            if (result != null) {
                Log.d(TAG, "createCalendarAccount result=$result")
                ContentUris.parseId(result)
            } else {
                -1L
            }
        } catch (e: Throwable) {
            Log.d(TAG, "createCalendarAccount", e)
            -1L
        }
    }

    /**
     * 根据账户名，获取账户对应的日历id
     *
     * @param context 上下文
     * @return 账户对应的日历id
     */
    @SuppressLint("MissingPermission")
    private fun pureQueryCalendarId(context: Context): Int {
        // 获取应用名称，如果为空则使用包名
        val accountName = getAppName(context) ?: context.packageName
        // The first calendar whose ACCOUNT_NAME equals accountName wins, whatever its account
        // type.
        var cursor: Cursor? = null
        // There is no catch here, so a provider exception (for example a missing permission)
        // propagates to getCalendarId and its caller; finally only closes the cursor.
        try {
            cursor = context.contentResolver.query(
                CALENDER_ACCOUNT_URL,
                arrayOf(CalendarContract.Calendars._ID),
                CalendarContract.Calendars.ACCOUNT_NAME + "=?",
                arrayOf(accountName),
                null
            )
            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()
                val calendarId =
                    cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
                Log.d(TAG, "checkCalendarAccount calendarId=$calendarId")
                return calendarId
            }
        } finally {
            closeCursor(cursor)
        }
        // No matching calendar, or a null cursor, gives -1.
        return -1
    }

    /**
     * 字符串数据进行MD5
     *
     * @param str 字符串
     * @return MD5结果
     */
    internal fun getMd5(str: String): String {
        // The digest is read as an unsigned BigInteger and printed in hex, so leading zero digits
        // are dropped and the text can be shorter than 32 characters; any failure gives an empty
        // string.
        return try {
            val instance = MessageDigest.getInstance("MD5")
            val digest = instance.digest(str.toByteArray())
            BigInteger(1, digest).toString(16)
        } catch (e: Throwable) {
            Log.d(TAG, "getMd5", e)
            ""
        }
    }

    private fun generateCustomAppUri(context: Context, eventId: String?): String {
        return "content://" + context.packageName + "/calendar/" + eventId
    }

    private fun insertContentResolverSafely(
        context: Context,
        url: Uri?,
        values: ContentValues?
    ): Uri? {
        // Stays null when the insert throws, including the NullPointerException from url!! when
        // url is null, so callers see every failure as a null result.
        var result: Uri? = null
        try {
            result = context.contentResolver.insert(url!!, values)
        } catch (e: Throwable) {
            Log.d(
                TAG,
                "insertContentResolverSafely url=$url values=$values", e
            )
        }
        return result
    }
}
