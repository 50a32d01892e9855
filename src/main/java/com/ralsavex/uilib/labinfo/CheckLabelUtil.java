/*
 * Static helpers for label display: checking that a LabInfo is valid, testing a list for items,
 * removing duplicate ids in place and capping a list's length.
 */
package com.ralsavex.uilib.labinfo;

import com.dortefen.ralsavex.dao.LabInfo;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

public class CheckLabelUtil {
  /**
   * A LabInfo is valid only when type and status are non-null and positive, and the code passes
   * the string utility's emptiness check and is not the literal text "null".
   */
  public static boolean isValidLabInfo(LabInfo labInfo) {
    return labInfo != null
        && labInfo.getType() != null
        && labInfo.getType() > 0
        && labInfo.getStatus() != null
        && labInfo.getStatus() > 0
        && !UtilGetter.getStringUtil().isEmpty(labInfo.getCode(),true)
        && !"null".equals(labInfo.getCode());
  }

  static boolean hasLabInfos(List<LabInfo> labInfos) {
    return labInfos != null && labInfos.size() > 0;
  }

  /**
   * Keeps the first occurrence of each string in its original order and rewrites the caller's list
   * in place, so [a,b,a,c] becomes [a,b,c].
   */
  public static void removeDuplicates(List<String> strings) {
    if(UtilGetter.getCollectionUtil().isEmpty(strings)) {
      return;
    }
    List<String> temp = new ArrayList<>(strings.size());
    for (String str : strings) {
      if (!temp.contains(str)) {
        temp.add(str);
      }
    }
    strings.clear();
    strings.addAll(temp);
  }

  /**
   * A negative maxCount means no cap. A longer list is replaced by a subList view of its first
   * maxCount items, so maxCount 0 yields an empty view.
   */
  public static List<LabInfo> limitLabInfos(List<LabInfo> labInfos, int maxCount) {
    if(maxCount < 0) {
      return labInfos;
    }
    int size = UtilGetter.getCollectionUtil().getSize(labInfos);
    if(size <= 0) {
      return labInfos;
    }
    if(size > maxCount) {
      labInfos = labInfos.subList(0, maxCount);
    }
    return labInfos;
  }
}
