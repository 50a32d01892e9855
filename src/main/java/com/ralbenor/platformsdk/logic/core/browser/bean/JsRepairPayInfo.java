package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The repair order that a page asks to pay.
 */
public class JsRepairPayInfo {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
