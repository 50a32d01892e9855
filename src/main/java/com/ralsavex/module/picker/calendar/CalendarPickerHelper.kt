/*
 * Builds requests to insert calendar events. createInsertIntent maps CalendarInsertParams onto an
 * ACTION_INSERT intent for the events table. createInsertContract wraps that intent for the
 * Activity Result API, and createInsertLauncher registers the contract on an activity. isAvailable
 * also requires that some activity can resolve such an intent.
 */
package com.ralsavex.module.picker.calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

import com.ralsavex.module.picker.BasePickerHelper

/*
 * 支持：插入一个新的日历事件
 */
class CalendarPickerHelper(
    context: Context
) : BasePickerHelper(context) {

    /**
     * 插入事件的 Contract
     * 返回事件的 Uri
     */
    fun createInsertContract(): ActivityResultContract<CalendarInsertParams, Uri?> {
        return object : ActivityResultContract<CalendarInsertParams, Uri?>() {
            override fun createIntent(context: Context, input: CalendarInsertParams): Intent {
                return createInsertIntent(input)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
                // A non-OK result or a missing intent yields null; otherwise the result is the
                // intent's data Uri, which may itself be null.
                if (resultCode != Activity.RESULT_OK || intent == null) return null
                return intent.data
            }
        }
    }

    fun createInsertIntent(params: CalendarInsertParams): Intent {
        return Intent(Intent.ACTION_INSERT).apply {
            // 指定插入到事件表
            data = CalendarContract.Events.CONTENT_URI

            // 基本字段
            putExtra(CalendarContract.Events.TITLE, params.title)
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, params.beginTimeMs)
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, params.endTimeMs)
            putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, params.allDay)

            // Description and recurrence rule extras are added only when set.
            params.description?.let { putExtra(CalendarContract.Events.DESCRIPTION, it) }
            params.rrule?.let { putExtra(CalendarContract.Events.RRULE, it) }
        }
    }

    fun createInsertLauncher(
        activity: ComponentActivity,
        onResult: (Uri?) -> Unit
    ): ActivityResultLauncher<CalendarInsertParams> {
        // Registration must happen before the activity reaches STARTED, as
        // registerForActivityResult requires.
        return activity.registerForActivityResult(createInsertContract()) { uri ->
            onResult(uri)
        }
    }

    override fun isAvailable(): Boolean {
        // The placeholder params only give the intent a shape to resolve; extras such as title and
        // times do not change which activity matches.
        val intent = createInsertIntent(
            CalendarInsertParams(
                "",
                0L,
                0L
            )
        )
        return super.isAvailable() && checkAvailable(intent)
    }
}
