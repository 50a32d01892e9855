/*
 * Forwards trace events to the static LOG sink when one is set. The Throwable and key-value trace
 * forms also write a warning through ZLog whether or not a sink is set.
 */
package com.ralsavex.module.push.core;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class PushLogTrace {

    public static ZZLogInterface LOG;

    public static void trace(String actionType, Throwable e) {
        if (LOG != null) {
            LOG.trace(actionType, e);
        }
        ZLog.warnThrowable(PushLogger.TAG + actionType, e);
    }

    /**
     * Forwards to the sink's trace method, not httpTrace, and writes no ZLog warning.
     */
    public static void httpTrace(String urlModel, Throwable e) {
        if (LOG != null) {
            LOG.trace(urlModel, e);
        }
    }

    public static void trace(String actionType, String... kvs) {
        if (LOG != null && kvs != null) {
            Map<String, String> kv = new HashMap<>();
            // Reads the arguments as key/value pairs; a trailing unpaired key is ignored and pairs
            // with a null part are dropped, e.g. ("a","1","b") gives {a=1}.
            for (int index = 0; index < kvs.length - 1; index += 2) {
                String key = kvs[index];
                String value = kvs[index + 1];
                if (key != null && value != null) {
                    kv.put(key, value);
                }
            }
            LOG.trace(actionType, kv);
        }

        ZLog.warnFormat(PushLogger.TAG + "actionType = %s, kvs = %s", actionType, Arrays.toString(kvs));
    }

    public static void trace(String actionType, Map<String, String> keyValues) {
        if (LOG != null) {
            LOG.trace(actionType, keyValues);
        }
    }

}
