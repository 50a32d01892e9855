package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The bought product that a page asks the user to review.
 */
public class JsEvaluateSendInfo {
    private String product_name;
    private String main_pic;
    private String order_no;

    public String getProduct_name() {
        return product_name;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getOrder_no() {
        return order_no;
    }
}
