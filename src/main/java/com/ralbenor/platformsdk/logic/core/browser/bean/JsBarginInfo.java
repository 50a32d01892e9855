/*
 * Mutable holder for a bargainId and joinId pair, both Strings that stay null until set, with
 * plain accessors.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsBarginInfo {
    private String bargainId;
    private String joinId;

    public String getBargainId() {
        return bargainId;
    }

    public String getJoinId() {
        return joinId;
    }

    public void setBargainId(String bargainId) {
        this.bargainId = bargainId;
    }

    public void setJoinId(String joinId) {
        this.joinId = joinId;
    }
}
