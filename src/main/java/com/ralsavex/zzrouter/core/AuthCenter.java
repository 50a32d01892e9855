/*
 * Holds per-page jump-source masks and decides whether a RouteBus may navigate. init stores each
 * RouteAuth under a "/tradeLine/pageType" key, and check looks the bus up by the same key, so
 * every action under one trade line and page type shares a single mask.
 */
package com.ralsavex.zzrouter.core;

import androidx.annotation.NonNull;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.zzrouter.vo.RouteAuth;
import com.ralsavex.zzrouter.vo.RouteBase;
import com.ralsavex.zzrouter.vo.RouteBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面临时认证行为的处理类，对于当前跳转允许的页面，则返回true，否则返回false
 *
 */
public class AuthCenter {
    private static AuthCenter instance = new AuthCenter();
    private Map<String, RouteAuth> authMap;

    private AuthCenter() {
        authMap = new HashMap<>();
    }

    public static AuthCenter getInstance() {
        return instance;
    }

    /**
     * 初始化路由鉴权配置
     * @param auths 路由鉴权配置列表
     */
    public void init(List<RouteAuth> auths) {
        if (auths == null) {
            return;
        }
        for (RouteAuth auth : auths) {
            if (auth == null) {
                continue;
            }
            // An entry with the same key replaces the earlier one, and init never clears the map,
            // so repeated calls merge.
            authMap.put(buildKey(auth), auth);
        }
        if (ZLog.isLevelEnabled(10)) {
            ZLog.verbose("[ZZRouter] AuthCenter.init() Begin -------------");
            for (RouteAuth auth : auths) {
                ZLog.verbose("[ZZRouter] RouteAuth: " + auth.getRouteId() + " auth=0x" + Long.toHexString(auth.getAuthVersion()));
            }
            ZLog.verbose("[ZZRouter] AuthCenter.init() Finish -------------");
        }
    }

    /**
     * 检验页面跳转是否通过
     * @param routeBus 具体要跳转的页面跳转配置
     * @return 跳转流程是否允许继续
     */
    public boolean check(RouteBus routeBus) {
        if (routeBus == null) {
            return false;
        }
        RouteAuth auth = authMap.get(buildKey(routeBus));
        // Example: source 6 against mask 0xE gives 6 & 14 = 6 and passes; against mask 0x3 it
        // gives 2, which differs from 6, so the jump is refused. Source 1, and any page without a
        // mask, always passes.
        return matchesAuth(auth, routeBus);
    }

    /**
     * 是否匹配权限配置
     * @param auth 权限配置对象
     * @param routeBus 跳转配置对象
     * @return 最终匹配情况
     */
    private boolean matchesAuth(RouteAuth auth, @NonNull RouteBus routeBus) {
        // 跳转来源为1或未配置权限时直接放行，否则来源的各位须全部包含在权限掩码中
        return 1 == routeBus.getJumpSource()
                || (auth == null || ((long)routeBus.getJumpSource() & auth.getAuthVersion()) == routeBus.getJumpSource());
    }

    /**
     * 构建页面唯一标识
     * @param obj 具体页面标识对象
     * @return 具体页面标识
     */
    public String buildKey(RouteBase obj) {
        if (obj == null) {
            return "";
        }
        return "/" + obj.getTradeLine() + "/" + obj.getPageType();
    }
}
