package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The button that a page puts at the right of the title bar: an icon or a title, and the JS event
 * that a tap sends.
 */
public class JSRightButtonInfo {
    private String icon;
    private String title;
    private String action;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }
}
