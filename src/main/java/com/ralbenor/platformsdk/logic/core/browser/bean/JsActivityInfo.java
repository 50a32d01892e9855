/*
 * Mutable holder for a chosen activity: cate, cate_id, expand, name and title, all Strings that
 * stay null until set. Each has a plain getter and setter named after the field, snake_case
 * included, and no field is validated or defaulted.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * 描    述：选择活动借口
 */
public class JsActivityInfo {
    private String cate;
    private String cate_id;
    private String expand;
    private String name;
    private String title;

    public String getCate() {
        return cate;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getExpand() {
        return expand;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
