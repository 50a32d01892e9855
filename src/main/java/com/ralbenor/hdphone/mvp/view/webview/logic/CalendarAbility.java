/*
 * Adds a calendar event requested by an H5 page and reports the outcome through the request: "0"
 * on success, or "-1" with a message on failure. The start and end times are parsed from strings
 * and compared before anything else. The event is written only once both READ_CALENDAR and
 * WRITE_CALENDAR are held, either already or after a permission prompt. Each path checks that
 * event querying works, inserts the event, then looks it up by title and times, so a silent insert
 * failure still ends as a failure.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic;

import android.Manifest;

import com.ralbenor.hdphone.mvp.view.webview.logic.entity.CalendarEventBean;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.logic.core.calendar.CalendarManager;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.PermissionCheckUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb;
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb;
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb;
import com.ralsavex.module.webview.container.buz.bridge.NMReq;

/**
 * 类描述：日历能力封装代码
 */
@AbilityGroupForWeb
public class CalendarAbility extends AbilityForWeb {

    private static final String TAG = "CalendarAbility";

    /**
     * The request is completed once on every path. With start 2000 and end 1000, 2000 > 1000, so
     * it fails before any permission check; equal times pass.
     */
    @AbilityMethodForWeb(param = CalendarEventBean.class)
    public void addCalendarEvent(final NMReq<CalendarEventBean> request) {
        Logger2.log(TAG, "addCalendarEvent" + request.getData());
        CalendarEventBean data = request.getData();
        long startMillis = StringUtils.parseLong(data.calendarStartTime);
        long endMillis = StringUtils.parseLong(data.calendarEndTime);
        if (startMillis > endMillis) {
            request.complete("-1", "开始时间不能大于结束时间");
            return;
        }

        // Only when both calendar permissions are already granted do the steps run immediately;
        // otherwise the user is asked and the same steps run in the callback.
        if (PermissionCheckUtils.areAllGranted(ZZPrivacy.permission().checkPermissions(getHostActivity(),
                "activityRemin", new String[]{Manifest.permission.WRITE_CALENDAR
                , Manifest.permission.READ_CALENDAR}))) {
            // The request is completed with a failure on this path and when permission is
            // denied.
            if (CalendarManager.isEventQueryFailed(getHostActivity())) {
                request.complete("-1", "日历添加失败");
                return;
            }
            // previousTime falls back to 0 when it is not an integer. The returned state is only
            // logged; success is decided by the lookup below.
            String state = CalendarManager.addEvent(getHostActivity(), data.calendarTitle, data.calendarContent,
                    startMillis, endMillis, StringUtils.toIntOrDefault(data.previousTime, 0));
            Logger2.log(TAG, "插入状态码 -> " + state);
            // The times are parsed again from the same strings, giving the same values as
            // startMillis and endMillis.
            if (CalendarManager.isEventAbsent(getHostActivity(), data.calendarTitle, StringUtils.parseLong(data.calendarStartTime),
                    StringUtils.parseLong(data.calendarEndTime))) {
                request.complete("-1", "日历添加失败");
            } else {
                request.complete("0", "日历添加成功");

            }
        } else {
            // The callback repeats the granted-path steps but ignores the state returned by
            // addEvent. It fails the request when granted is false.
            ZZPrivacy.permission()
                    .requestPermission(getHostActivity(),
                            RequestParams.create()
                                    .setUsageScene(ZLJPermissionConfig.Scenes.activityRemindScene)
                        .addPermission(new PermissionBasic(Manifest.permission.READ_CALENDAR
                                    , "我们需要在活动时间快到了提醒您"))
                            .addPermission(new PermissionBasic(Manifest.permission.WRITE_CALENDAR
                                    , "我们需要在活动时间快到了提醒您"))
                            , granted -> {
                        if(!granted) {
                            request.complete("-1", "日历添加失败");
                            return;
                        }
                        if (CalendarManager.isEventQueryFailed(getHostActivity())) {
                            request.complete("-1", "日历添加失败");
                            return;
                        }
                        CalendarManager.addEvent(getHostActivity(), data.calendarTitle, data.calendarContent,
                                startMillis, endMillis, StringUtils.toIntOrDefault(data.previousTime, 0));

                        if (CalendarManager.isEventAbsent(getHostActivity(), data.calendarTitle, StringUtils.parseLong(data.calendarStartTime),
                                StringUtils.parseLong(data.calendarEndTime))) {
                            request.complete("-1", "日历添加失败");
                        } else {
                            request.complete("0", "日历添加成功");

                        }
                    });
        }
    }

}
