/*
 * Pairs an activityId with a skuId as strings through plain getters and setters. Neither value is
 * checked, and both stay null until set.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsSecondKillPartInfo {
    private String activityId;
    private String skuId;

    public String getActivityId() {
        return activityId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
