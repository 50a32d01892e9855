package com.ralbenor.platformsdk.trackhelper;

import android.app.Activity;
import android.content.Context;

import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

import java.util.Map;

/**
 * Reports a failure the app noticed (bad data, a failed payment or login, a rejected link) as one
 * tracking event named by its type ("ZLJ_KeyDataNull", "ZLJ_Router"...), with the page it happened
 * on, a description, the detail (a message or URL), an optional stack and extra parameters. The
 * page may be a Context, an activity name or null.
 */
public final class ExceptionMonitorTrack {

    private static final String TAG = "ExceptionMonitorTrack";

    private ExceptionMonitorTrack() {
    }

    /** The one path every form below takes. */
    public static void report(String type, Object page, String desc, String detail, String stack, Map<String, ?> params) {
        Logger2.warn(TAG, type + " " + desc + " " + detail);
        SensorDataTracker.SensorData data = new SensorDataTracker.SensorData(type)
                .withString("page", pageName(page))
                .withString("desc", desc)
                .withString("detail", detail)
                .withString("stack", stack);
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                data.withObject(e.getKey(), e.getValue());
            }
        }
        data.track();
    }

    /** An event that is no page's failure, with its parameters only. */
    public static void reportEvent(String type, Map<String, ?> params) {
        report(type, null, null, null, null, params);
    }

    private static String pageName(Object page) {
        if (page == null) {
            return "";
        }
        if (page instanceof Activity || page instanceof Context) {
            return page.getClass().getName();
        }
        return page.toString();
    }

    public static void report(String type, Object page, String desc) {
        report(type, page, desc, null, null, null);
    }

    public static void report(String type, Object page, String desc, String detail) {
        report(type, page, desc, detail, null, null);
    }

    public static void report(String type, Object page, String desc, String detail, Map<String, ?> params) {
        report(type, page, desc, detail, null, params);
    }

    public static void track(String type, Object page, String desc, String detail, String stack, Map<String, ?> params) {
        report(type, page, desc, detail, stack, params);
    }

    public static void track(String type, Object page, String desc) {
        report(type, page, desc, null, null, null);
    }

    public static void track(String type, Object page, String desc, String detail) {
        report(type, page, desc, detail, null, null);
    }

    public static void track(String type, Object page, String desc, String detail, Map<String, ?> params) {
        report(type, page, desc, detail, null, params);
    }

    public static void trackException(String type, Object page, String desc, String detail, String stack, Map<String, ?> params) {
        report(type, page, desc, detail, stack, params);
    }

    public static void trackException(String type, Object page, String desc) {
        report(type, page, desc, null, null, null);
    }

    public static void trackException(String type, Object page, String desc, String detail) {
        report(type, page, desc, detail, null, null);
    }

    public static void trackException(String type, Object page, String desc, String detail, Map<String, ?> params) {
        report(type, page, desc, detail, null, params);
    }

    public static void reportException(String type, Object page, String desc, String detail, String stack, Map<String, ?> params) {
        report(type, page, desc, detail, stack, params);
    }

    public static void reportException(String type, Object page, String desc) {
        report(type, page, desc, null, null, null);
    }

    public static void reportException(String type, Object page, String desc, String detail) {
        report(type, page, desc, detail, null, null);
    }

    public static void reportException(String type, Object page, String desc, String detail, Map<String, ?> params) {
        report(type, page, desc, detail, null, params);
    }

    public static void reportError(String type, Object page, String desc, String detail, String stack, Map<String, ?> params) {
        report(type, page, desc, detail, stack, params);
    }

    public static void reportError(String type, Object page, String desc) {
        report(type, page, desc, null, null, null);
    }

    public static void reportError(String type, Object page, String desc, String detail) {
        report(type, page, desc, detail, null, null);
    }

    public static void reportError(String type, Object page, String desc, String detail, Map<String, ?> params) {
        report(type, page, desc, detail, null, params);
    }

    public static void trackFailure(String type, Object page, String desc, String detail, String stack, Map<String, ?> params) {
        report(type, page, desc, detail, stack, params);
    }

    public static void trackFailure(String type, Object page, String desc) {
        report(type, page, desc, null, null, null);
    }

    public static void trackFailure(String type, Object page, String desc, String detail) {
        report(type, page, desc, detail, null, null);
    }

    public static void trackFailure(String type, Object page, String desc, String detail, Map<String, ?> params) {
        report(type, page, desc, detail, null, params);
    }

    public static void trackWithParams(String type, Object page, String desc, String detail, String stack, Map<String, ?> params) {
        report(type, page, desc, detail, stack, params);
    }

    public static void trackWithParams(String type, Object page, String desc) {
        report(type, page, desc, null, null, null);
    }

    public static void trackWithParams(String type, Object page, String desc, String detail) {
        report(type, page, desc, detail, null, null);
    }

    public static void trackWithParams(String type, Object page, String desc, String detail, Map<String, ?> params) {
        report(type, page, desc, detail, null, params);
    }

    public static void trackExceptionWithParams(String type, Object page, String desc, String detail, String stack, Map<String, ?> params) {
        report(type, page, desc, detail, stack, params);
    }

    public static void trackExceptionWithParams(String type, Object page, String desc) {
        report(type, page, desc, null, null, null);
    }

    public static void trackExceptionWithParams(String type, Object page, String desc, String detail) {
        report(type, page, desc, detail, null, null);
    }

    public static void trackExceptionWithParams(String type, Object page, String desc, String detail, Map<String, ?> params) {
        report(type, page, desc, detail, null, params);
    }
}
