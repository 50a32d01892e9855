/*
 * Builds a string map from the given pairs, tagged with iid set to exception, and passes it to
 * JRReporter.reportMap; any Exception is printed, not thrown.
 */
package com.dortefen.financial.borrow.warn;

import android.util.ArrayMap;
import android.util.Pair;

import com.dortefen.financial.borrow.reporter.JRReporter;

public class AppServerWarnHelper {

    public static void report(Pair<String, String>... params) {
        if (params == null) {
            return;
        }
        try {
            ArrayMap<String, String> keyValue = new ArrayMap<>();
            keyValue.put("iid", "exception");

            for (Pair<String, String> param : params) {
                // Pairs with a null key are dropped, and a pair keyed iid replaces the tag.
                if (param.first != null) {
                    keyValue.put(param.first, param.second);
                }
            }
            JRReporter.reportMap(keyValue, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
