package com.ralsavex.module.zzwebresource.common.interfaces;

/**
 * Writes the offline-resource module's log.
 */
public interface ILogCatcher {
    void onCatchDebugLog(String tag, String msg);

    void onCatchInfoLog(String tag, String msg);

    void onCatchWarnLog(String tag, String msg);

    void onCatchWarnLog(String tag, String msg, Throwable throwable);

    void onCatchErrorLog(String tag, String msg);

    void onCatchErrorLog(String tag, String msg, Throwable throwable);
}
