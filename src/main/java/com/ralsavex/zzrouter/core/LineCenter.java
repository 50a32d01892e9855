/*
 * Keeps the static route table, which maps each RouteLine's routeId to the line, so that
 * RouteCenter and InvokeCenter can resolve a bus's routeId to its target class and type.
 */
package com.ralsavex.zzrouter.core;

import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.zzrouter.vo.RouteBus;
import com.ralsavex.zzrouter.vo.RouteLine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 路由线的管控中心
 *
 */
public class LineCenter {
    private static Map<String, RouteLine> lines = new HashMap<>();

    /**
     * 初始化路由线配置列表
     * @param lines 路由线配置列表
     */
    static void init(List<RouteLine> lines) {
        // Clearing first makes each init replace the whole table; within one list, a later line
        // with the same routeId overwrites an earlier one.
        LineCenter.lines.clear();
        if (lines != null) {
            for (RouteLine line : lines) {
                if (line == null) {
                    continue;
                }
                LineCenter.lines.put(line.getRouteId(), line);
            }
        }
        if (lines != null && ZLog.isLevelEnabled(10)) {
            ZLog.verbose("[ZZRouter] LineCenter.init() Begin -------------");
            for (RouteLine line : lines) {
                ZLog.verbose("[ZZRouter] RouteLine: " + line.getRouteId() + " class=" + line.getTargetClass() + " type=" + line.getSourceId());
            }
            ZLog.verbose("[ZZRouter] LineCenter.init() Finish -------------");
        }
    }

    /**
     * 查找对应的页面配置
     * @param routeBus 页面跳转所发起的配置
     * @return 对应找到的页面线路设置对象
     */
    @Nullable
    public static RouteLine findLine(RouteBus routeBus) {
        // A null bus or an unknown routeId gives null, which navigate reports as failure -2.
        if (routeBus != null) {
            return lines.get(routeBus.getRouteId());
        } else {
            return null;
        }
    }

    @Nullable
    static RouteLine findLineById(String routeId) {
        if (routeId != null) {
            return lines.get(routeId);
        } else {
            return null;
        }
    }
}
