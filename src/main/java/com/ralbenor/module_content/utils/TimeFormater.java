/*
 * Formats a duration given in milliseconds as mm:ss, or as hh:mm:ss once it reaches an hour. Each
 * field is zero-padded to two digits.
 */
package com.ralbenor.module_content.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TimeFormater {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String formatDuration(long time) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(time)}, (Object) null, changeQuickRedirect, true, 26636, new Class[]{Long.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Milliseconds are truncated to whole seconds. For example, 3725999 ms gives 3725 s, which
        // is 62 min and 5 s. That becomes 1 h and 2 min, printed as 01:02:05.
        int second = (int) (time / 1000);
        int minute = second / 60;
        int secondOfMinute = second % 60;
        int hour = minute / 60;
        int minuteOfHour = minute % 60;
        StringBuilder formatString = new StringBuilder("");
        // Hours appear only when they are non-zero. Values from 10 up are not padded, so 100 hours
        // prints as 100:00:00.
        if (hour > 9) {
            formatString.append(hour);
            formatString.append(":");
        } else if (hour > 0) {
            formatString.append("0");
            formatString.append(hour);
            formatString.append(":");
        }
        // All three branches give two digits, so minutes always show, even under a minute (45 s
        // prints as 00:45).
        if (minuteOfHour > 9) {
            formatString.append(minuteOfHour).append(":");
        } else if (minuteOfHour > 0) {
            formatString.append("0").append(minuteOfHour).append(":");
        } else {
            formatString.append("00").append(":");
        }
        if (secondOfMinute > 9) {
            formatString.append(secondOfMinute);
        } else if (secondOfMinute > 0) {
            formatString.append("0").append(secondOfMinute);
        } else {
            formatString.append("00");
        }
        return formatString.toString();
    }

}
