/*
 * Turns a flat list of alternating keys and values into a map and passes it, with the page and
 * action types, to the Lego client log using the app context. Any failure while writing is logged
 * as a warning and not rethrown.
 */
package com.ralsavex.module.qtoken;

import com.dortefen.lego.clientlog.LegoClientLog;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.coreutils.impl.UtilExport;

import java.util.HashMap;

public class LegoUtils {

    private static HashMap<String, String> beforeTrace() {
        HashMap<String, String> map = new HashMap<>();
        return map;
    }

    private static void sendTrace(String pageType, String actionType, HashMap<String, String> customKeys) {
        try {
            LegoClientLog.writeLogWithMap(UtilExport.APP.getContext(), pageType, actionType, customKeys);
        } catch (Exception e) {
            ZLog.warnThrowable("lego send trace error", e);
        }
    }

    /**
     * 发送lego埋点的方法
     *
     * @param customKeys 里面的格式是key，value为一对一组的值
     */
    public static void trace(String pageType, String actionType, String... customKeys) {
        HashMap<String, String> map = beforeTrace();

        if (customKeys != null && customKeys.length != 0) {
            // Stepping by two and stopping before the last element drops an unpaired trailing key;
            // for example, ("a","1","b") yields {a=1}.
            for (int i = 0; i < customKeys.length - 1; i += 2) {
                String key = customKeys[i];
                String value = customKeys[i + 1];
                // A pair is skipped if its key or value is null or empty, and a repeated key keeps
                // its last value.
                if (!(key == null || key.isEmpty() || value == null || value.isEmpty())) {
                    map.put(key, value);
                }

            }
        }
        sendTrace(pageType, actionType, map);
    }
}
