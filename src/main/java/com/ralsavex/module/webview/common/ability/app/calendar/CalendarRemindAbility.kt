/*
 * Lets a web page add or delete a calendar reminder on the device through the host Activity. Each
 * bridge call first needs a host Activity. An add call then checks its times and reminder offset.
 * Both calls then request read and write calendar permission through the privacy module, and touch
 * the calendar only inside that permission callback. Every outcome completes the JS request with
 * code 0 or -1 and writes a client log entry under PAGE_M with the matching success or fail
 * constant.
 */
package com.ralsavex.module.webview.common.ability.app.calendar

import android.Manifest
import androidx.fragment.app.FragmentActivity

import com.dortefen.lego.clientlog.LegoClientLog
import com.ralsavex.module.calendar.CalendarEvent
import com.ralsavex.module.calendar.CalendarUtil
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForWeb
class CalendarRemindAbility : AbilityForWeb() {
    companion object {
        /**
         * Log page key shared by all four reminder log events below.
         */
        private const val PAGE_M = "ZHUANZHUANM"

        private const val WRITE_REMINDER_SUCCESS = "writeReminderSuccess"

        private const val WRITE_REMINDER_FAIL = "writeReminderFail"

        private const val DELETE_REMINDER_SUCCESS = "deleteReminderSuccess"

        private const val DELETE_REMINDER_FAIL = "deleteReminderFail"

        /**
         * Shown as the rationale for both calendar permissions when the page sends no
         * authAlertContent. Only null falls back to it; an empty string is passed through
         * unchanged.
         */
        private const val DEFAULT_PERMISSION_DESCRIPTION = "我们需要您的“日历”权限，以便为您提供已参与的抢购重要时间及事项提醒"
    }

    /**
     * 添加事件成功
     *
     * @param jsReq   接口协议体&上下文
     * @param eventId 事件标识ID
     */
    private fun onAddEventSuccess(jsReq: JsReq<AddEventParam>, eventId: String) {
        // Hands the new event ID back to the page under the key calendarId. If the calendar result
        // carried no data, the caller passes "", so the page gets code 0 with an empty ID.
        jsReq.complete(0, "日历提醒添加成功", mapOf("calendarId" to eventId))
        LegoClientLog.writeLog(WebContainer.application(), PAGE_M, WRITE_REMINDER_SUCCESS)
    }

    /**
     * 添加事件失败
     *
     * @param jsReq   接口协议体&上下文
     * @param msg     异常信息
     */
    private fun onAddEventFailure(jsReq: JsReq<AddEventParam>, msg: String) {
        // Every add failure, including validation errors and permission refusal, reaches the page
        // as code -1 with the given message.
        jsReq.complete(-1, msg)
        LegoClientLog.writeLog(WebContainer.application(), PAGE_M, WRITE_REMINDER_FAIL)
    }

    /**
     * 删除事件失败
     *
     * @param jsReq   接口协议体&上下文
     */
    private fun onDelEventFailure(jsReq: JsReq<DelEventParam>, msg: String) {
        jsReq.complete(-1, msg)
        LegoClientLog.writeLog(WebContainer.application(), PAGE_M, DELETE_REMINDER_FAIL)
    }

    /**
     * Description: 申请日历权限
     */
    private fun requestPermission(activity: FragmentActivity, authScene: String?, authSceneName: String?, authAlertContent: String?, cb: (agree: Boolean) -> Unit) {
        // A custom scene is used only when both the scene and its name are non-null and non-empty.
        // For example, scene "x" with name "" falls back to UNKNOWN_SCENE.
        val usageScene = if (authScene?.isNotEmpty() == true && authSceneName?.isNotEmpty() == true) {
            UsageScene(authScene, authSceneName)
        } else {
            UsageScene.UNKNOWN_SCENE
        }
        val content = authAlertContent ?: DEFAULT_PERMISSION_DESCRIPTION
        RequestParams.create()
                .setUsageScene(usageScene)
                .addPermission(PermissionBasic(Manifest.permission.READ_CALENDAR, content))
                .addPermission(PermissionBasic(Manifest.permission.WRITE_CALENDAR, content))
                .let {
                    // Both permissions go in one request, and cb gets the single isAllGranted
                    // flag. Denying either permission therefore counts as a refusal.
                    ZZPrivacy.permission().requestPermission(activity, it, object : OnPermissionResultCallback<Boolean> {
                        override fun onResult(isAllGranted: Boolean) {
                            cb.invoke(isAllGranted)
                        }
                    })
                }
    }

    /**
     * 添加日历提醒参数
     */
    data class AddEventParam(
            val authScene: String?,
            val authSceneName: String?,
            val authAlertContent: String?,
            @AbilityRequiredFiled
            val title: String,
            @AbilityRequiredFiled
            val startTime: Long,
            val endTime: Long?,
            val noteUrl: String?,
            val remindTime: Int?
    ) : InvokeParam()

    /**
     * 删除日历提醒参数
     */
    data class DelEventParam(
            val authScene: String?,
            val authSceneName: String?,
            val authAlertContent: String?,
            @AbilityRequiredFiled
            val calendarId: String
    ) : InvokeParam()

    /**
     * Description: 添加日历提醒接口
     */
    @AbilityMethodForWeb(param = AddEventParam::class)
    fun saveCalendarRemind(req: WebViewReq<AddEventParam>) {
        /**
         * Without a host Activity, neither the permission request nor the calendar call can run,
         * so the request fails at once.
         */
        val activity = hostActivity
        if (activity == null) {
            onAddEventFailure(req, "宿主Activity为空")
            return
        }
        req.data.run {
            // startTime is compared with System.currentTimeMillis(), so it is epoch milliseconds.
            // A start already in the past is rejected.
            if (startTime < System.currentTimeMillis()) {
                onAddEventFailure(req, "开始时间小于当前系统时间")
                return
            }
            // Elvis binds looser than +, so a missing end becomes start plus 300000 ms (5
            // minutes). For example, start 1,000,000 gives end 1,300,000. An end equal to the
            // start passes the next check.
            val realEndTime = endTime ?: startTime + 5 * 60 * 1000
            if (realEndTime < startTime) {
                onAddEventFailure(req, "结束时间小于开始时间")
                return
            }
            // A missing offset means a reminder at the start time. The upper bound 4*7*24*60 =
            // 40320 counts minutes, so 40320 is accepted and 40321 is rejected.
            val realRemindTime = remindTime ?: 0
            if (realRemindTime < 0) {
                onAddEventFailure(req, "提醒时间格式非法")
                return
            }
            // 提醒时间过长，超过4周
            if (realRemindTime > 4 * 7 * 24 * 60) {
                onAddEventFailure(req, "提醒时间过长，超过4周")
                return
            }
            // All validation runs before this call, so bad input never shows a permission dialog.
            // The request completes later, inside the callback.
            requestPermission(activity, authScene, authSceneName, authAlertContent) {
                if (it) {
                    val event = CalendarEvent(title, noteUrl, startTime, realEndTime, realRemindTime)
                    // On success the result's data is used as the event ID returned to the page.
                    val result = CalendarUtil.addCalendarEvent(activity, event)
                    if (result.isSuccess()) {
                        onAddEventSuccess(req, result.data ?: "")
                    } else {
                        onAddEventFailure(req, result.msg ?: "日历提醒添加失败")
                    }
                } else {
                    onAddEventFailure(req, "无日历权限")
                }
            }
        }
    }

    /**
     * Description: 删除日历提醒接口
     */
    @AbilityMethodForWeb(param = DelEventParam::class)
    fun deleteCalendarRemind(req: WebViewReq<DelEventParam>) {
        val activity = hostActivity
        if (activity == null) {
            onDelEventFailure(req, "宿主Activity为空")
            return
        }
        req.data.run {
            // Delete does no checks of its own beyond the required calendarId, yet it still asks
            // for both read and write permission.
            requestPermission(activity, authScene, authSceneName, authAlertContent) {
                if (it) {
                    val result = CalendarUtil.deleteCalendarEventById(activity, calendarId)
                    if (result.isSuccess()) {
                        // Success returns no data map and logs directly instead of going through a
                        // helper.
                        req.complete(0, "日历提醒删除成功")
                        LegoClientLog.writeLog(WebContainer.application(), PAGE_M, DELETE_REMINDER_SUCCESS)
                    } else {
                        // Unlike the add path, this uses a fixed message and does not pass on
                        // result.msg.
                        onDelEventFailure(req, "日历提醒删除失败")
                    }
                } else {
                    onDelEventFailure(req, "无日历权限")
                }
            }
        }
    }
}
