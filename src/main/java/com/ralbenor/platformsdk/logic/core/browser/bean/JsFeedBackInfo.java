package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The kind of feedback a page asks for ("1" for the second kind of question).
 */
public class JsFeedBackInfo {
    private String type;

    public String getType() {
        return type;
    }
}
