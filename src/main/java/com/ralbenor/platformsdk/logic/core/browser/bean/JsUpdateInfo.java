/*
 * Stores the strings android and md5 exactly as given; neither setter checks or transforms its
 * argument, and both default to null.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsUpdateInfo {
    private String android;
    private String md5;

    public String getAndroid() {
        return android;
    }

    public String getMd5() {
        return md5;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
