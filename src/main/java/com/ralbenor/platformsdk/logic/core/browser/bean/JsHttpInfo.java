package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The address that a page asks to load.
 */
public class JsHttpInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
