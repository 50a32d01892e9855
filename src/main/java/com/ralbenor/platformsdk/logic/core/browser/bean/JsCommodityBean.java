package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * A page's order of a lease product: its product, SKU and channel, the callback that hears the
 * order state, the user's app-list and call-record grants, and the data handed back to the page.
 */
public class JsCommodityBean {
    private String product_id;
    private String sku_id;
    private String channelId;
    private String statusCB;
    private String appListLock;
    private String callRecords;
    private Object content;
    private Object data;

    public String getProduct_id() {
        return product_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getStatusCB() {
        return statusCB;
    }

    public void setAppListLock(String appListLock) {
        this.appListLock = appListLock;
    }

    public void setCallRecords(String callRecords) {
        this.callRecords = callRecords;
    }

    public Object getContent() {
        return content;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
