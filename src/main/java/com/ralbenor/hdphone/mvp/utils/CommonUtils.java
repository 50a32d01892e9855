/*
 * Holds a generic helper that splits a list into per-key lists, with the key read from each item
 * by a GroupBy.
 */
package com.ralbenor.hdphone.mvp.utils;

import com.ralbenor.hdphone.mvp.common.home.GroupBy;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The items by their key, keys in the order of their first item, items in list order.
     */
    public static <K, V> Map<K, List<V>> groupBy(List<V> list, GroupBy<K> groupBy) {
        Map<K, List<V>> groups = new LinkedHashMap<>();
        // A null list yields an empty map, not null.
        if (list == null) {
            return groups;
        }
        for (V item : list) {
            K key = groupBy.getKey(item);
            // Example: keys a, b, a for items x, y, z give {a=[x, z], b=[y]}; a null key is
            // allowed and forms its own group.
            List<V> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(item);
        }
        return groups;
    }
}
