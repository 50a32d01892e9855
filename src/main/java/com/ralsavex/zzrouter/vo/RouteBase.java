/*
 * Shared route fields for buses, lines and auth records. The type parameter T is the subclass, so
 * every setter casts this to T and chained calls keep the subclass type, e.g. new
 * RouteBus().setAction("jump").setUri(u). getRouteId joins the fields with slashes, e.g. /a/b/c,
 * and writes null for any unset field.
 */
package com.ralsavex.zzrouter.vo;

public class RouteBase<T extends RouteBase> {
    protected String authority;
    protected String tradeLine;
    protected String pageType;
    protected String action;
    protected String bizName;

    public String getAction() {
        return action;
    }

    public String getAuthority() {
        return authority;
    }

    public String getBizName() {
        return bizName;
    }

    public String getPageType() {
        return pageType;
    }

    public String getRouteId() {
        // Reads the action field rather than getAction(), so an override such as InvokeLine's does
        // not change the id.
        return "/" + tradeLine + "/" + pageType + "/" + action;
    }

    public String getTradeLine() {
        return tradeLine;
    }

    public T setAction(String action) {
        this.action = action;
        return (T) this;
    }

    public T setAuthority(String authority) {
        this.authority = authority;
        return (T) this;
    }

    public T setBizName(String bizName) {
        this.bizName = bizName;
        return (T) this;
    }

    public T setPageType(String pageType) {
        this.pageType = pageType;
        return (T) this;
    }

    public T setTradeLine(String tradeLine) {
        this.tradeLine = tradeLine;
        return (T) this;
    }
}
