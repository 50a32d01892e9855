package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The message-centre entry a page asks to open.
 */
public class JsCustomMessage {
    private String item_id;
    private String title;

    public String getItem_id() {
        return item_id;
    }

    public String getTitle() {
        return title;
    }
}
