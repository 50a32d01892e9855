/*
 * Static registry of debug kits. init creates an instance of each class AutoFound reports for the
 * DebugKit annotation, skipping any that fail, and calls every kit's onAppInit. For each group kit
 * it then collects the kits whose declared group is exactly that group's class, sorted by sortNum.
 * These lists are stored per group instance and returned by getGroupKits.
 */
package com.ralsavex.zzkit.core.kitbox;

import android.app.Application;

import com.ralsavex.lib.autofound.AutoFound;
import com.ralsavex.zzkit.core.annotation.DebugKit;
import com.ralsavex.zzkit.core.kit.AbsDebugKit;
import com.ralsavex.zzkit.core.kit.BaseGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KitBox {

    static List<AbsDebugKit> kits = new ArrayList<>();
    /**
     * Maps each group instance to its sorted children; only init fills it.
     */
    private static final Map<BaseGroup, List<AbsDebugKit>> groupKits = new HashMap<>();

    /**
     * 获取所有的最原始的DebugKit列表
     * @return 列表
     */
    public static List<AbsDebugKit> getAllKits() {
        return kits;
    }

    public static List<AbsDebugKit> getGroupKits(BaseGroup groupClazz) {
        return groupKits.get(groupClazz);
    }

    /**
     * 构建一个分组DebugKit列表
     * @param groupClazz 分组
     * @return DebugKit列表
     */
    private static List<AbsDebugKit> buildGroupKits(BaseGroup groupClazz) {
        final List<AbsDebugKit> result = new ArrayList<>();
        List<AbsDebugKit> allKits = getAllKits();
        if (allKits != null) {
            for (AbsDebugKit kit : allKits) {
                // Matches the exact runtime class, so a subclass of a group does not collect kits
                // declared for its superclass.
                if (kit.getGroup() == groupClazz.getClass()) {
                    // 设置父分组
                    kit.setParent(groupClazz);
                    result.add(kit);
                }
            }
        }
        Collections.sort(result, new Comparator<AbsDebugKit>() {
            @Override
            public int compare(AbsDebugKit o1, AbsDebugKit o2) {
                // Sorts by ascending sortNum; Collections.sort is stable, so kits with equal
                // numbers keep discovery order.
                return o1.getSortNum() - o2.getSortNum();
            }
        });
        return result;
    }

    /**
     * 初始化扫描出所有的DebugKit
     *
     * @param application 主APP的Application引用
     */
    public static void init(Application application) {
        discoverKits();
        List<AbsDebugKit> allKits = getAllKits();
        // A non-empty groupKits makes a repeat call skip onAppInit and grouping, though
        // discoverKits runs on every call.
        if (allKits != null && groupKits.size() == 0) {
            List<BaseGroup> groups = new ArrayList<>();
            for (AbsDebugKit kit : allKits) {
                // onAppInit runs for every kit before any group list is built.
                kit.onAppInit(application);
                if (kit instanceof BaseGroup) {
                    groups.add((BaseGroup) kit);
                }
            }

            for (BaseGroup group : groups) {
                List<AbsDebugKit> kits = buildGroupKits(group);
                groupKits.put(group, kits);
            }
        }
    }

    /**
     * 实例化所有带@DebugKit注解的类
     */
    private static void discoverKits() {
        List<Class> allKits = AutoFound.findClasses(DebugKit.class);
        if (allKits != null) {
            for (Class c : allKits) {
                try {
                    // Needs a public no-argument constructor. Classes that fail to instantiate or
                    // cast are printed and left out.
                    AbsDebugKit instance = (AbsDebugKit) c.newInstance();
                    kits.add(instance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
