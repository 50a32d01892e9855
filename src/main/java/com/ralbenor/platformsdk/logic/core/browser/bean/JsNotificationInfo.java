package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * A notification that a page asks to show.
 */
public class JsNotificationInfo {
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
