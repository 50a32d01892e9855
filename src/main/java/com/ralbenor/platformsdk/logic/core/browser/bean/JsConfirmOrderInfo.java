package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * What a page hands to the order confirmation: goods, services, parts, the activity and where the order comes from.
 */
public class JsConfirmOrderInfo {
    private String goodsString;
    private String serviceString;
    private String fromWhere;
    private String metric;
    private String stagingId;
    private String requestOrigin;
    private String partsString;
    private String redemptionOrderId;
    private String businessType;
    private String bargain_order_no;
    private String whetherShowPosteriorQcStyle;
    private String activityId;

    public String getGoodsString() {
        return goodsString;
    }

    public String getServiceString() {
        return serviceString;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public String getMetric() {
        return metric;
    }

    public String getStagingId() {
        return stagingId;
    }

    public String getRequestOrigin() {
        return requestOrigin;
    }

    public String getPartsString() {
        return partsString;
    }

    public String getRedemptionOrderId() {
        return redemptionOrderId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getBargain_order_no() {
        return bargain_order_no;
    }

    public String getWhetherShowPosteriorQcStyle() {
        return whetherShowPosteriorQcStyle;
    }

    public String getActivityId() {
        return activityId;
    }
}
