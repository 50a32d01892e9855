/*
 * Auth record exposing an authVersion, whose route id drops the action segment, e.g. /a/b.
 */
package com.ralsavex.zzrouter.vo;

public class RouteAuth extends RouteBase<RouteAuth> {
    private long authVersion;

    public long getAuthVersion() {
        return authVersion;
    }

    @Override
    public String getRouteId() {
        return "/" + tradeLine + "/" + pageType;
    }
}
