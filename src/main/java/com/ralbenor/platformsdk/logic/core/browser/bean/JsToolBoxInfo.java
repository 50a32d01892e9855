/*
 * Carries two strings, backUrl and id, as a plain bean; both stay null until their setters run.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsToolBoxInfo {
    private String backUrl;
    private String id;

    public String getBackUrl() {
        return backUrl;
    }

    public String getId() {
        return id;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setId(String id) {
        this.id = id;
    }
}
