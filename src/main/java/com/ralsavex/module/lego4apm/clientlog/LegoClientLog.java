/*
 * Turns a page action and its key-value data into a request to LegoSendAndWriteService. trace
 * pairs up its varargs into a map, and both trace and writeClientLog end in writeWC with "-" as
 * the category id. writeWC lets an optional static listener see the event, adds pageType and
 * actionType to the data map and replaces line breaks in its values. traceInternal then serialises
 * the map to JSON and hands an Intent to ReportManager.startService.
 */
package com.ralsavex.module.lego4apm.clientlog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralsavex.module.lego4apm.constant.LegoConstant;
import com.ralsavex.module.lego4apm.logger.Logger;
import com.ralsavex.module.lego4apm.service.LegoSendAndWriteService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 客户端埋点日志采集
 */
public class LegoClientLog {
    private static final String TAG = Logger.makeLogTag(LegoClientLog.class);

    public static void setWriteWCListener(WriteWCListener l) {
        writeWCListener = l;
    }

    /**
     * 用于统计当前页面所做的某一动作
     * 字段：actionlog_pagetype; actionlog_actiontype; lego_cateid; actionlog_datapool;
     *
     * @param pageType   页面标识符
     * @param actionType 动作标识
     * @param keyValues  key-value的数据对，必须成对
     */
    public static void trace(Context context, String pageType, String actionType, String... keyValues) {
        // A missing context, an empty page or action type, or an odd number of varargs drops the
        // event silently; ("a","1","b") has length 3, so nothing is logged.
        if (context == null || TextUtils.isEmpty(pageType) || TextUtils.isEmpty(actionType)
                || keyValues.length % 2 != 0) {
            return;
        }
        HashMap<String, String> keyValueMap = new HashMap<>();
        for (int i = 0; i < keyValues.length - 1; i += 2) {
            String key = keyValues[i], value = keyValues[i + 1];
            // Null keys and values become empty strings, and a repeated key keeps its last value:
            // ("a","1","a",null) gives {a:""}.
            keyValueMap.put(key == null ? "" : key, value == null ? "" : value);
        }
        writeClientLog(context, pageType, actionType, keyValueMap);
    }

    private static void traceInternal(@NonNull Context context, @NonNull String pageType, @NonNull String actionType,
                                      @NonNull String cateId, @NonNull Map dataPoolMap) {
        Logger.d(TAG, "writeLog startService");
        // dataPool 转为 json 字符串
        String dataPool;
        // An empty map is sent as an empty string, not as "{}".
        if (dataPoolMap.isEmpty()) {
            dataPool = "";
        } else {
            dataPool = new JSONObject(dataPoolMap).toString();
        }
        Intent intent = new Intent(context, LegoSendAndWriteService.class);
        intent.putExtra("actionlog_pagetype", pageType);
        intent.putExtra("actionlog_actiontype", actionType);
        intent.putExtra("lego_cateid", cateId);
        intent.putExtra("actionlog_datapool", dataPool);
        intent.putExtra("action_name", LegoConstant.LegoLog.ACTIONLOG_WRITE_BUNDLE);
        ReportManager.startService(context, intent);
    }

    /**
     * 用于统计当前页面所做的某一动作
     * 字段：actionlog_pagetype; actionlog_actiontype; lego_cateid; actionlog_datapool;
     *
     * @param context    上下文对象Context
     * @param pageType   页面标识符
     * @param actionType 页面动作标识
     * @param dataPools  用来记录所有数据的容器
     */
    public static void writeClientLog(Context context, String pageType, String actionType, Map<String, String> dataPools) {
        String cateId = LOG_EMPTY_VALUE;
        writeClientLogWC(context, pageType, actionType, cateId, dataPools);
    }

    /**
     * 用于统计当前页面所做的某一动作
     * 字段：actionlog_pagetype; actionlog_actiontype; lego_cateid; actionlog_datapool;
     *
     * @param context    上下文对象Context
     * @param pageType   页面标识符
     * @param actionType 页面动作标识
     * @param cateId     不同的产品或功能点可以通过该字段区分
     * @param dataPools  用来记录所有数据的容器
     */
    public static void writeClientLogWC(Context context, String pageType, String actionType, String cateId,
            Map<String, String> dataPools) {
        writeWC(context, pageType, actionType, cateId, dataPools);
    }

    public static void writeWC(Context context, String pageType, String actionType, String cateId,
            Map<String, String> dataPools) {
        // A null map is replaced by a new one, but a non-null map belongs to the caller and the
        // steps below change it in place.
        if (dataPools == null) {
            dataPools = new HashMap<>();
        }
        // The listener runs before pageType and actionType are added and before line breaks are
        // removed, so it sees the data as the caller passed it.
        if (writeWCListener != null) {
            writeWCListener.callback(pageType, actionType, cateId, dataPools);
        }

        // traceInternal also sends both values as separate Intent extras; here they are copied
        // into the data pool JSON as well.
        dataPools.put("actionlog_pagetype", pageType);
        dataPools.put("actionlog_actiontype", actionType);
        // 去掉值中的换行符
        for (Map.Entry<String, String> entry : dataPools.entrySet()) {
            if (entry == null) {
                continue;
            }
            String value = entry.getValue();
            if (value == null) {
                continue;
            }
            // Each carriage return and each line feed becomes one space, so "a\r\nb" turns into "a
            // b".
            value = value.replace('\n', ' ');
            value = value.replace('\r', ' ');
            entry.setValue(value);
        }
        traceInternal(context, pageType, actionType, cateId, dataPools);
    }

    /**
     * Static, so one listener serves every caller in the process; each setWriteWCListener call
     * replaces it, and null turns the callback off.
     */
    private static WriteWCListener writeWCListener;

    private static final String LOG_EMPTY_VALUE = "-";

    public interface WriteWCListener {
        void callback(String pageType, String actionType, String cateId, Map<String, String> dataPools);
    }

}
