package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The bargain order whose details a page asks to open.
 */
public class NewBargainParam {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
