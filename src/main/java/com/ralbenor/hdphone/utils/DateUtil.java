/*
 * Formats durations for media display, formats dates and timestamps with SimpleDateFormat, and
 * compares or measures gaps between times. now() is the common clock for getCurrentDate,
 * getCurrentDateTime, getTodayDate and the null fallbacks of formatDate and formatDateWithPattern,
 * so a redirected now() changes all of them. formatTimestamp, isSameDay and hoursBetween create
 * their own Date or parse their input directly. A fresh SimpleDateFormat is created per call, so
 * no formatter is shared between threads.
 */
package com.ralbenor.hdphone.utils;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static ChangeQuickRedirect changeQuickRedirect; // Patch 修复候选

    /**
     * Captured once at class load, so later changes to the default locale are not picked up by
     * methods that use this field.
     */
    private static final Locale locale = Locale.getDefault();

    private static final String[] weekNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 格式化秒数为媒体播放标准
     * This is support for media time, like [00:00:00]
     * the maximum limit is [99:59:59]
     */
    public static String formatSeconds(int timeInSeconds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(timeInSeconds)}, null, changeQuickRedirect, true, 19961, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        // Zero and negative durations short-circuit to "00:00" before any division.
        if (timeInSeconds <= 0) {
            return "00:00";
        }
        int minutes = timeInSeconds / 60;
        // Under an hour the result is mm:ss: 125 seconds gives 2 minutes and 5 seconds, so
        // "02:05".
        if (minutes < 60) {
            int seconds = timeInSeconds % 60;
            sb.append(padTwoDigits(minutes));
            sb.append(":");
            sb.append(padTwoDigits(seconds));
        } else {
            int hours = minutes / 60;
            // Hours up to 99 are printed; 360000 seconds is 100 hours and returns the fixed cap.
            if (hours > 99) {
                return "99:59:59";
            }
            minutes = minutes % 60;
            // Seconds are what remains after whole hours and minutes: 3725 gives 1 hour, 62 % 60 =
            // 2 minutes and 3725 - 3600 - 120 = 5 seconds, so "01:02:05".
            int seconds = timeInSeconds - hours * 3600 - minutes * 60;
            sb.append(padTwoDigits(hours));
            sb.append(":");
            sb.append(padTwoDigits(minutes));
            sb.append(":");
            sb.append(padTwoDigits(seconds));
        }
        return sb.toString();
    }

    /**
     * 格式化毫秒数
     * This is support for media time, like [00:00.00]
     * over 99 minutes it returns [99:59:59]
     */
    public static String formatMillis(int timeInMillis) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(timeInMillis)}, null, changeQuickRedirect, true, 19960, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        if (timeInMillis <= 0) {
            return "00:00";
        }
        int seconds = timeInMillis / 1000;
        // Under a minute the result is 00:ss.cc with hundredths from ms / 10: 5432 ms gives
        // "00:05.43".
        if (seconds < 60) {
            int ms = timeInMillis % 1000;
            sb.append("00:").append(padTwoDigits(seconds)).append(".").append(padTwoDigits(ms / 10));
        } else {
            int minutes = seconds / 60;
            // More than 99 minutes returns the fixed string, which has the hh:mm:ss shape rather
            // than mm:ss.cc.
            if (minutes > 99) {
                return "99:59:59";
            }
            seconds = seconds % 60;
            // For 61250 ms: 61 seconds, 1 minute, 1 second and 61250 - 60000 - 1000 = 250 ms,
            // giving "01:01.25".
            int ms = timeInMillis - minutes * 60000 - seconds * 1000;
            sb.append(padTwoDigits(minutes)).append(":").append(padTwoDigits(seconds))
                    .append(".").append(padTwoDigits(ms / 10));
        }

        return sb.toString();
    }

    public static String getCurrentDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19942, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", locale);
        Date curDate = now();
        return formatter.format(curDate);
    }

    public static String getCurrentDateTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19938, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Date curDate = now();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        return sdf.format(curDate);
    }

    public static Date now() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19935, new Class[0], Date.class);
        if (result.isSupported) {
            return (Date) result.result;
        }
        return new Date();
    }

    public static String getTodayDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19937, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return formatDate(now());
    }

    public static String formatDate(Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 19928, new Class[]{Date.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null date falls back to the current time from now().
        if (null == date) {
            date = now();
        }
        return new SimpleDateFormat("yyyy-MM-dd", locale).format(date);
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date, pattern}, null, changeQuickRedirect, true, 19925, new Class[]{Date.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (null == date) {
            date = now();
        }
        // When StrUtil.nullToEmpty(pattern) is empty the pattern falls back to yyyy-MM-dd; an
        // invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException to
        // the caller.
        String temPattern = StrUtil.nullToEmpty(pattern).equals("") ? "yyyy-MM-dd" : pattern;
        return new SimpleDateFormat(temPattern, locale).format(date);
    }
    /*
     * 参数为时间戳，默认格式 yyyy-MM-dd HH:mm:ss
     * */

    public static String formatTimestamp(long millis, String formatPattern) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(millis), formatPattern}, null, changeQuickRedirect, true, 19924, new Class[]{Long.TYPE, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The result starts as the current time in the default pattern, so if the given pattern is
        // invalid and the constructor throws, the current time is returned instead of the
        // formatted millis.
        String retStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        try {
            // Null or empty patterns use yyyy-MM-dd HH:mm:ss.
            if (null == formatPattern || formatPattern.isEmpty()) {
                formatPattern = "yyyy-MM-dd HH:mm:ss";
            }
            SimpleDateFormat netformat = new SimpleDateFormat(formatPattern);
            retStr = netformat.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retStr;
    }

    public static int hoursBetween(String startTime, String endTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{startTime, endTime}, null, changeQuickRedirect, true, 19933, new Class[]{String.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate, endDate;
        try {
            startDate = sdf.parse(startTime);
            endDate = sdf.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // Either string failing to parse as yyyy-MM-dd HH:mm:ss makes the result 0, the same
            // as for equal times.
            return 0;
        }

        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.setTime(startDate);
        end.setTime(endDate);

        // Both times are reduced to epoch seconds held in int; despite the Ms in the names, the
        // values are seconds.
        int startMs = (int) (start.getTime().getTime() / 1000);
        int endMs = (int) (end.getTime().getTime() / 1000);

        // Integer division truncates toward zero: a gap of 5400 seconds gives 1, and an end 5400
        // seconds before the start gives -1.
        return (endMs - startMs) / 3600;
    }

    /**
     * @param day 时间戳
     */
    @Deprecated
    public static boolean isSameDay(long day) {
        // Compares calendar days as yyyyMMdd strings in the default time zone, so two instants on
        // the same local day match regardless of the hour; both strings are logged.
        Date nowDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String nowDay = format.format(nowDate);
        String day1 = format.format(new Date(day));

        Logger2.debug("DateUtil", "nowDay = " + nowDay + " ,day = " + day1);
        return day1.equals(nowDay);
    }

    private static String padTwoDigits(int number) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(number)}, null, changeQuickRedirect, true, 19962, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only 0 to 9 get a leading zero: 7 gives "07", while 123 and -5 are returned unchanged;
        // in formatMillis ms / 10 stays within 0 to 99, so it always prints two digits.
        return (number >= 0 && number < 10) ? "0" + Integer.toString(number) : number + "";
    }
}
