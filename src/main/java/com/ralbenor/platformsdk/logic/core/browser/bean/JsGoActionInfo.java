/*
 * Pairs a Class with a flag saying whether it needs a parameter.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsGoActionInfo {

    /**
     * The raw Class type lets any class be stored, and no type check happens here.
     */
    private Class clazz;
    private boolean needParam;

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public boolean isNeedParam() {
        return needParam;
    }

    public void setNeedParam(boolean needParam) {
        this.needParam = needParam;
    }

    /**
     * Leaves clazz null and needParam false until the setters are called.
     */
    public JsGoActionInfo() {
    }

    public JsGoActionInfo(Class clazz, boolean needParam) {
        this.clazz = clazz;
        this.needParam = needParam;
    }
}
