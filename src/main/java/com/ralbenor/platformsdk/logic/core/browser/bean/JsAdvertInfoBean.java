/*
 * Mutable holder pairing a bag_id with a page_source, both Strings that stay null until set, with
 * plain accessors.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsAdvertInfoBean {

    private String bag_id;
    private String page_source;

    public String getBag_id() {
        return bag_id;
    }

    public String getPage_source() {
        return page_source;
    }

    public void setBag_id(String bag_id) {
        this.bag_id = bag_id;
    }

    public void setPage_source(String page_source) {
        this.page_source = page_source;
    }

}
