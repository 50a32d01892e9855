package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The address a page asks to open in the see-through web page.
 */
public class JsTranslateWebViewActivityInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
