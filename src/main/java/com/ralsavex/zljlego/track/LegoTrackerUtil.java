/*
 * Flattens a string map into alternating keys and values in the map's iteration order, so {a=1,
 * b=2} may give [a, 1, b, 2]. A null or empty map gives an empty array and a warning.
 */
package com.ralsavex.zljlego.track;

import java.util.HashMap;
import java.util.Iterator;

public final class LegoTrackerUtil {
    public static String[] toStringArray(HashMap<String, String> list) {
        if (list == null || list.isEmpty()) {
            LogUtil.warn("LegoTracker", "list == null !!!");
            return new String[]{};
        } else {
            int i = 0;
            String[] strings = new String[list.size() * 2];

            String key;
            for (Iterator iterator = list.keySet().iterator(); iterator
                    .hasNext(); strings[i++] = list.get(key)) {
                key = (String) iterator.next();
                strings[i++] = key;
            }

            return strings;
        }
    }
}
