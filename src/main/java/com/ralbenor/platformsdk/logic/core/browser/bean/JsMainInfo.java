/*
 * Holds a tab index and a scroll flag, both as strings.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsMainInfo {

    private String extra_tab_index;
    /**
     * Has a getter but no setter in this class.
     */
    private String scroll_to_top;

    public String getExtra_tab_index() {
        return extra_tab_index;
    }

    public String getScroll_to_top() {
        return scroll_to_top;
    }

    public void setExtra_tab_index(String extra_tab_index) {
        this.extra_tab_index = extra_tab_index;
    }

}
