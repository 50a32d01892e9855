package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The text that a page asks to copy.
 */
public class JsPasteTextInfo {
    private String content;

    public String getContent() {
        return content;
    }
}
