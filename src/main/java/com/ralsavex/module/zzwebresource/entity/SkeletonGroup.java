/*
 * Pairs a rege string, which starts empty rather than null, with a string-keyed map of
 * SkeletonModel entries; routes has no default and stays null until set.
 */
package com.ralsavex.module.zzwebresource.entity;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class SkeletonGroup {
    private String rege = "";
    private Map<String, SkeletonModel> routes;

    public String getRege() {
        return rege;
    }

    public Map<String, SkeletonModel> getRoutes() {
        return routes;
    }

    public void setRege(String rege) {
        this.rege = rege;
    }

    public void setRoutes(Map<String, SkeletonModel> routes) {
        this.routes = routes;
    }

}
