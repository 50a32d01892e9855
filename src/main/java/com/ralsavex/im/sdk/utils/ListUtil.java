package com.ralsavex.im.sdk.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表工具类
 */
public class ListUtil {

    /**
     * Merge two sorted lists into one list; null elements are skipped while both lists still have elements.
     * @param src1 the first list to be merged.
     * @param src2 the second list to be merged.
     * @param <V> class extends Comparable.
     * @return the merged and sorted result list.
     */
    @NonNull
    public static <V extends Comparable<V>> List<V> mergeSortedLists(@Nullable List<V> src1, @Nullable List<V> src2) {
        List<V> out = new ArrayList<>();
        if (UtilGetter.getCollectionUtil().isEmpty(src1)) {
            if (!UtilGetter.getCollectionUtil().isEmpty(src2)) {
                out.addAll(src2);
            }

            return out;
        }

        if (UtilGetter.getCollectionUtil().isEmpty(src2)) {
            if (!UtilGetter.getCollectionUtil().isEmpty(src1)) {
                out.addAll(src1);
            }

            return out;
        }

        // Both inputs must already be sorted ascending for the output to be sorted.
        int firstIdx = 0;
        int secondIdx = 0;
        while (firstIdx < src1.size() && secondIdx < src2.size()) {
            V e1 = src1.get(firstIdx);
            V e2 = src2.get(secondIdx);
            boolean continueFlag = false;
            // Nulls are skipped only inside this loop; the tail loops below copy nulls through.
            if (e1 == null) {
                firstIdx++;
                continueFlag = true;
            }
            if (e2 == null) {
                secondIdx++;
                continueFlag = true;
            }
            if (continueFlag) {
                continue;
            }
            // On a tie the second list's element goes first, e.g. [1,3] and [1,2] give 1(from
            // src2),1,2,3.
            if (e1.compareTo(e2) >= 0) {
                out.add(e2);
                secondIdx++;
            } else {
                out.add(e1);
                firstIdx++;
            }
        }

        // Only one of these tail loops can copy anything, since the loop above ends when either
        // list is used up.
        while (firstIdx < src1.size()) {
            out.add(src1.get(firstIdx));
            firstIdx++;
        }
        while (secondIdx < src2.size()) {
            out.add(src2.get(secondIdx));
            secondIdx++;
        }
        return out;
    }
}
