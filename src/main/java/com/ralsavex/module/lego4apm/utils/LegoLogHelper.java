/*
 * Records in the shared preferences which kinds of client logs have been sent and when the last
 * send happened. The sent kinds are bit flags packed into one int under "actionlog_haslog":
 * saveHaveLog sets or clears one flag and the isHave methods test them. saveSendTime records the
 * current time under "actionlog_sendlog_time", and isOverTime compares it with a timeout to decide
 * whether enough time has passed to send again.
 */
package com.ralsavex.module.lego4apm.utils;

import android.content.Context;

import com.ralsavex.module.lego4apm.logger.Logger;

public class LegoLogHelper {

    /** 未发送上报日志 */
    public final static int MARK_CLIENT_NULL = 0;

    private static final String TAG = Logger.makeLogTag(LegoLogHelper.class);

    /** 已发送APP客户端存在日志 */
    public final static int MARK_OPEN_CLIENT_HAS = 1;

    /** 已发送用户行为日志 */
    public final static int MARK_CLIENT_HAS = 2;

    /** 获取发送时间 */
    public static long getSendTime(Context context) {
        return KeyValueCacheUtils.getLong(context, "actionlog_sendlog_time");
    }

    /** 已发送用户行为日志 */
    public static boolean isHaveComLog(Context context) {
        return isHaveLog(context, MARK_CLIENT_HAS);
    }

    private static boolean isHaveLog(Context context, int markClientHas) {
        int haslog = KeyValueCacheUtils.getInt(context,
                "actionlog_haslog");
        // Masked test: a stored 3 with mark 2 gives 3 & 2 = 2, so true; a stored 1 gives 0, so
        // false.
        return (haslog & markClientHas) == markClientHas;
    }


    public static boolean isHaveLog(Context context) {

        // True when any flag is set, since the flags are positive and a missing key reads as 0.
        return KeyValueCacheUtils.getInt(context,
                "actionlog_haslog") > 0 ? true : false;
    }
    /**
     * @return 已发送app_opencilent日志
     */
    public static boolean isHaveOpenLog(Context context) {
        return isHaveLog(context, MARK_OPEN_CLIENT_HAS);
    }

    /**
     * 设置或清除指定标记位，其它标记位保持不变
     */
    public static void saveHaveLog(Context context, boolean hasLog, int mark) {

        // Clears the target bit and keeps the others: stored 3 with mark 1 gives ~1 & 3 = 2;
        // hasLog true then ORs 1 back for 3, while false saves 2.
        int rightMarkSubtraction = (~mark & KeyValueCacheUtils.getInt(context, "actionlog_haslog"));
        int saveMark = (hasLog ? mark : 0);

        KeyValueCacheUtils.saveInt(context, "actionlog_haslog", saveMark | rightMarkSubtraction);

    }

    /**
     * @return 日志发送超时
     */
    public static boolean isOverTime(Context context) {
        return isOverTime(context, 0);
    }
    /**
     * 判断超时
     *
     * @param size 超时时间大小 0默认为120s
     * @return 是否需要发送日志,超时时间大于参数
     */
    public static boolean isOverTime(Context context, long size) {
        // A size of 0 selects the default of 120000 ms, i.e. two minutes.
        if (size == 0) {
            size = 2 * 60 * 1000;
        }
        long last = getSendTime(context);
        Logger.d(TAG, "sendtime %s ", last);
        // If nothing was ever sent, last is 0, so the elapsed time is the whole current epoch time
        // and the result is true; if the clock is set back before last, the difference is negative
        // and the result is false.
        if (System.currentTimeMillis() - last > size) {
            return true;
        } else {
            return false;
        }
    }
    /** 保存发送日志时间 */
    public static void saveSendTime(Context context) {
        KeyValueCacheUtils.saveLong(context, "actionlog_sendlog_time",
                System.currentTimeMillis());
    }
}
