package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The paid order whose success page a page asks to open.
 */
public class PaySuccessInfo {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
