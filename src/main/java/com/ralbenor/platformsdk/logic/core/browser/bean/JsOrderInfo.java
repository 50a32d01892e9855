package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * An order a page asks to open, or the kind of order list ("all" for every order).
 */
public class JsOrderInfo {
    private String orderId;
    private String type;

    public String getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }
}
