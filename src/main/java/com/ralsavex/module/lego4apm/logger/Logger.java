/*
 * Routes formatted debug, info and error messages to android.util.Log behind two static switches:
 * IS_OUTPUT_ANDROIDLOG gates d, e and i, while IS_OUTPUT_ANDROIDLOG_ACTION gates only da. Every
 * method builds its text through buildMessage, which puts the caller's tag in front of the
 * message, then writes under the shared TAG, so all output appears under one Android tag. The
 * switches, TAG and the interface are plain public static fields that the setters change and each
 * call reads.
 */
package com.ralsavex.module.lego4apm.logger;

import android.util.Log;

import java.util.Arrays;

/**
 * Logger类，控制log输出及log显示开关
 */
public class Logger {

    public static boolean IS_OUTPUT_ANDROIDLOG = false;
    /**
     * Defaults to true, so action logs print even while the main switch is off.
     */
    public static boolean IS_OUTPUT_ANDROIDLOG_ACTION = true;

    public static LoggerInterface ILOG = null;
    /**
     * Passed as the Android log tag on every write; the per-call tag only becomes a prefix inside
     * the message text.
     */
    public static String TAG = "Lego";

    private static String buildMessage(String tag, String format, Object... args) {
        if (tag == null) {
            tag = "";
        }
        String finalmsg = "";
        // An empty varargs call still passes a non-null empty array, so it takes the format path;
        // a null format or an explicit null array falls back to concatenation, e.g. format "done"
        // with null args gives "done : null".
        if (format != null && args != null) {
            finalmsg = String.format(format, args);
        } else {
            finalmsg = format + " : " + Arrays.toString(args);
        }
        // Example: tag "Net" and format "code %d" with 404 give "Net: code 404"; a null tag gives
        // ": code 404".
        return String.format("%s: %s", tag, finalmsg);
    }

    /**
     * 设置是否输出Log
     *
     * @param isOutputAndroidLog     是否输出日志
     * @param isOutputAndroidLogAction Action 是否输出日志
     */
    public static void setEnable(boolean isOutputAndroidLog, boolean isOutputAndroidLogAction) {
        IS_OUTPUT_ANDROIDLOG = isOutputAndroidLog;
        IS_OUTPUT_ANDROIDLOG_ACTION = isOutputAndroidLogAction;
    }

    /**
     * 设置每一行log的前缀
     *
     * @param tag 前缀
     */
    public static void setTag(String tag) {
        TAG = tag;
    }

    public static void setLoggerInterface(LoggerInterface loggerInterface) {
        ILOG = loggerInterface;
    }

    /**
     * 输出本地调试日志
     *
     * @param tag       本地log的tag
     * @param msgFormat 信息模板
     * @param args      模板参数
     */
    public static void d(String tag, final String msgFormat, Object... args) {
        if (IS_OUTPUT_ANDROIDLOG) {
            String msg = buildMessage(tag, msgFormat, args);
            Log.d(TAG, msg);
        }
    }

    public static void d(Throwable e, String tag, String msgFormat, Object... args) {
        if (IS_OUTPUT_ANDROIDLOG) {
            String msg = buildMessage(tag, msgFormat, args);
            Log.d(TAG, msg, e);
        }
    }

    /**
     * 输出Action的log
     */
    public static void da(String tag, final String msgFormat, Object... args) {
        if (IS_OUTPUT_ANDROIDLOG_ACTION) {
            String msg = buildMessage(tag, msgFormat, args);
            Log.d(TAG, msg);
        }
    }
    /**
     * 输出本地错误日志（以debug级别输出）
     *
     * @param tag       本地log的tag
     * @param msgFormat 信息模板
     * @param args      模板参数
     */
    public static void e(String tag, final String msgFormat, Object... args) {
        // This overload writes at debug level; only the Throwable overload below uses Log.e.
        if (IS_OUTPUT_ANDROIDLOG) {
            String msg = buildMessage(tag, msgFormat, args);
            Log.d(TAG, msg);
        }
    }

    /**
     * 输出本地错误日志
     *
     * @param e         异常对象
     * @param tag       本地log的tag
     * @param msgFormat 信息模板
     * @param args      模板参数
     */
    public static void e(Throwable e, String tag, final String msgFormat, Object... args) {
        if (IS_OUTPUT_ANDROIDLOG) {
            String msg = buildMessage(tag, msgFormat, args);
            Log.e(TAG, msg, e);
        }
    }

    /**
     * 输出本地信息日志
     *
     * @param tag       本地log的tag
     * @param msgFormat 信息模板
     * @param args      模板参数
     */
    public static void i(String tag, final String msgFormat, Object... args) {
        if (IS_OUTPUT_ANDROIDLOG) {
            String msg = buildMessage(tag, msgFormat, args);
            Log.i(TAG, msg);
        }
    }

    /**
     * Example: makeLogTag(Logger.class) returns "58_Logger"; a null class throws
     * NullPointerException.
     */
    public static String makeLogTag(Class clazz) {
        return "58_" + clazz.getSimpleName();
    }

    public interface LoggerInterface {
        public void log(String tag, String msg);

        public void log(String tag, String msg, Throwable e);
    }
}
