/*
 * Carries the product selection for a lease order confirmation: sku_id, productid and lease as
 * Strings, plus a numeric groupId. It is Serializable so that LeaseOrderParams, which holds it,
 * can be serialized too.
 */
package com.ralbenor.platformsdk.bean.lease;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 租赁订单确认页面参数实体类
 */
public class LeaseOrderConfirmParams implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -607759284738366814L;
    private String sku_id;
    private String productid;
    private String lease;
    /**
     * A primitive long, so it is 0 unless setGroupId is called; neither constructor assigns it.
     */
    private long groupId;

    public LeaseOrderConfirmParams() {
    }

    public long getGroupId() {
        return groupId;
    }

    public String getLease() {
        return lease;
    }

    public String getProductid() {
        return productid;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setLease(String lease) {
        this.lease = lease;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    /**
     * Sets only the three String fields; groupId stays 0, so callers that need a group must call
     * setGroupId afterwards.
     */
    public LeaseOrderConfirmParams(String sku_id, String productid, String lease) {
        this.sku_id = sku_id;
        this.productid = productid;
        this.lease = lease;
    }
}
