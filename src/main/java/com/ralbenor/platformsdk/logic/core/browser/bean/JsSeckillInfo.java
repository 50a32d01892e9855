package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The flash-sale activity, and its product, that a page asks to open.
 */
public class JsSeckillInfo {
    private String activityId;
    private String productId;

    public String getActivityId() {
        return activityId;
    }

    public String getProductId() {
        return productId;
    }
}
