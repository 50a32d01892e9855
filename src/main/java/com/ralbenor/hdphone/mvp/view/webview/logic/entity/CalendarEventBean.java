/*
 * Holds a calendar entry's title, content, start and end times and reminder settings; only title
 * and content carry AbilityRequiredFiled.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class CalendarEventBean extends InvokeParam {
    @AbilityRequiredFiled
    public String calendarTitle;
    @AbilityRequiredFiled
    public String calendarContent; //内容
    public String calendarStartTime;
    public String calendarEndTime;
    public boolean isOpenAlarm;// 是否开启提醒
    public String previousTime;//提前提醒时间
}
