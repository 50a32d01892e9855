/*
 * Base for a route table. A subclass adds lines through addLine from within defineLines, which the
 * constructor calls, and callers then read the lines and auths lists.
 */
package com.ralsavex.zzrouter;

import com.ralsavex.zzrouter.vo.RouteAuth;
import com.ralsavex.zzrouter.vo.RouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置生成器
 *
 */
public abstract class RouteConfigGenerator {
    /**
     * 路由线信息列表
     */
    private List<RouteLine> lines = new ArrayList<>();
    /**
     * 页面临时鉴权设置列表
     */
    private List<RouteAuth> auths;

    public abstract String getConfigName();

    /**
     * Both hooks run from this constructor, before any subclass field initializer or constructor
     * body, so defineAuths and defineLines cannot rely on subclass fields being set.
     */
    public RouteConfigGenerator() {
        defineAuths();
        this.auths = new ArrayList<>();
        defineLines();
    }

    /**
     * 定义页面权限控制
     */
    public abstract void defineAuths();

    /**
     * 定义页面配置
     */
    public abstract void defineLines();

    /**
     * 页面配置
     * @param tradeLine 业务线
     * @param pageType 页面类型
     * @param action 页面标识
     * @param target 目标页面或方法
     * @param type 行为类型
     */
    protected void addLine(String tradeLine, String pageType, String action, Class target, int type) {
        // The type argument is stored as the line's sourceId, which RouteCenter.navigate switches
        // on: 0 starts the target as an activity, and 1 instantiates it as a jumper.
        RouteLine line = new RouteLine()
                .setTradeLine(tradeLine)
                .setPageType(pageType)
                .setAction(action)
                .setTargetClass(target)
                .setSourceId(type);
        lines.add(line);
    }

    public List<RouteAuth> getAuths() {
        return auths;
    }

    public List<RouteLine> getLines() {
        return lines;
    }
}
