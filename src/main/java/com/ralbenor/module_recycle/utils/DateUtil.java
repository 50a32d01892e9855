/*
 * Turns a count of seconds into a clock-style duration string, using a private helper to pad each
 * field to two digits.
 */
package com.ralbenor.module_recycle.utils;

import java.util.Locale;

public class DateUtil {

    private static final Locale defaultLocale = Locale.getDefault();
    private static final String[] weekDayNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 格式化秒数为"分:秒"或"时:分:秒"的格式，超过99小时返回"99:59:59"
     * @param totalSeconds 总秒数
     * @return String 格式化后的时长
     */
    public static String formatDuration(int totalSeconds) {
        StringBuilder time = new StringBuilder();
        if (totalSeconds <= 0) {
            time.append("00:00");
        } else {
            // Worked example: 3725 seconds gives 62 minutes, so the hour branch runs: 1 hour, 2
            // minutes, and 3725 - 3600 - 120 = 5 seconds, which formats as "01:02:05".
            int minute = totalSeconds / 60;
            if (minute < 60) {
                int second = totalSeconds % 60;
                time.append(padTwoDigits(minute)).append(":").append(padTwoDigits(second));
            } else {
                int hour = minute / 60;
                // The cap applies from 100 hours, which is 360000 seconds, so the hour field never
                // needs more than two digits.
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                int second = totalSeconds - hour * 3600 - minute * 60;
                time.append(padTwoDigits(hour)).append(":").append(padTwoDigits(minute)).append(":").append(padTwoDigits(second));
            }
        }
        return time.toString();
    }

    private static String padTwoDigits(int value) {
        // Only 0 to 9 get a leading zero; negative values and values of 100 or more come back
        // unpadded.
        return (value >= 0 && value < 10) ? "0" + Integer.toString(value) : +value + "";
    }

}
