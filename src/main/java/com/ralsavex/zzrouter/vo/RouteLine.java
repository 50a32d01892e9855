/*
 * Route record that adds a target class and an integer source id to the RouteBase fields, with
 * setters returning RouteLine for chaining.
 */
package com.ralsavex.zzrouter.vo;

public class RouteLine extends RouteBase<RouteLine> {
    private Class targetClass;
    private int sourceId;

    public Class getTargetClass() {
        return targetClass;
    }

    public int getSourceId() {
        return sourceId;
    }

    public RouteLine setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public RouteLine setSourceId(int sourceId) {
        this.sourceId = sourceId;
        return this;
    }
}
