package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The telecom agreement page a page asks to open.
 */
public class JsTelecomeAgreementInfo {
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
