/*
 * Mutable holder for category_id and lv2_category_id, both Strings that stay null until set, with
 * accessors named after the snake_case fields.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsChoicenessHomeInfo {
    private String category_id;
    private String lv2_category_id;

    public String getCategory_id() {
        return category_id;
    }

    public String getLv2_category_id() {
        return lv2_category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setLv2_category_id(String lv2_category_id) {
        this.lv2_category_id = lv2_category_id;
    }
}
