/*
 * Top of the kit tree. It finds the GroupRoot instance among all kits and returns that instance's
 * children, optionally reordered by a name list saved in QAToolSortConfig.
 */
package com.ralsavex.zzkit.core.kit;

import android.content.Context;

import com.ralsavex.zzkit.core.annotation.DebugKit;
import com.ralsavex.zzkit.core.kitbox.KitBox;
import com.ralsavex.zzkit.core.sort.QAToolSortConfig;

import java.util.ArrayList;
import java.util.List;

@DebugKit(group = BaseGroup.class)
public class GroupRoot extends BaseGroup {

    /**
     * Returns the children KitBox built for the first GroupRoot found, or null when none was
     * discovered.
     */
    public static List<AbsDebugKit> getRootKits() {
        List<AbsDebugKit> kits = KitBox.getAllKits();
        for (AbsDebugKit kit : kits) {
            if (kit instanceof GroupRoot) {
                return KitBox.getGroupKits((BaseGroup) kit);
            }
        }
        return null;
    }

    public static List<AbsDebugKit> getSortedRootKits(Context context) {
        List<AbsDebugKit> rootKits = GroupRoot.getRootKits();
        if (rootKits == null || rootKits.isEmpty()) {
            return null;
        }
        // 复制一份，避免修改原始数据
        List<AbsDebugKit> sourceRoots = new ArrayList<>(rootKits);
        // 如果context为null，则无法获取排序配置，直接返回
        if (context == null) {
            return sourceRoots;
        }
        // 获取排序配置
        List<String> sortNames = QAToolSortConfig.loadSortConfig(context);
        // 如果排序配置为空，则直接返回
        if (sortNames.isEmpty()) {
            return sourceRoots;
        }

        // 按排序配置排列，配置中没有的放到最后面
        // 目标列表
        List<AbsDebugKit> targetRoots = new ArrayList<>(sourceRoots.size());
        // 将第一位移到目标列表中
        targetRoots.add(sourceRoots.remove(0));

        // Each saved name moves the first remaining kit with that name, in config order, and names
        // with no match are skipped. Example: kits [X, A, B, C] with config [C, A] give [X, C, A,
        // B].
        for (String s : sortNames) {
            for (AbsDebugKit rootKit : sourceRoots) {
                if (rootKit != null && rootKit.name != null && rootKit.name.equals(s)) {
                    targetRoots.add(rootKit);
                    sourceRoots.remove(rootKit);
                    break;
                }
            }
        }
        // 最后将未处理的添加到目标列表中
        targetRoots.addAll(sourceRoots);

        return targetRoots;
    }
}
