/*
 * Groups three strings, an order number, a type and an afterId, as a plain bean. The field
 * order_no keeps its underscore in its getter and setter names too.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class NewAfterSalesInfo {
    private String order_no;
    private String type;
    private String afterId;

    public String getAfterId() {
        return afterId;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getType() {
        return type;
    }

    public void setAfterId(String afterId) {
        this.afterId = afterId;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setType(String type) {
        this.type = type;
    }
}
