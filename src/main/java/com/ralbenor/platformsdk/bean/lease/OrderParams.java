/*
 * Collects the fields chosen for a lease order (product_id, lease, sku_id, addres_id) and can
 * carry the DataBean of an earlier lease as savedUserInfo. Serializing an OrderParams also writes
 * that DataBean and its student_type list, which must therefore be serializable.
 */
package com.ralbenor.platformsdk.bean.lease;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class OrderParams implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -2011166435735577972L;

    private String product_id;
    private String lease;
    private String sku_id;
    private String addres_id;

    /**
     * Holds the exact DataBean reference passed to setSavedUserInfo, not a copy, so edits made
     * through either reference show in both; null when none was set.
     */
    private LeaseLastMonthCheckBean.DataBean savedUserInfo;

    public String getAddres_id() {
        return addres_id;
    }

    public String getLease() {
        return lease;
    }

    public String getProduct_id() {
        return product_id;
    }

    public LeaseLastMonthCheckBean.DataBean getSavedUserInfo() {
        return savedUserInfo;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setAddres_id(String addres_id) {
        this.addres_id = addres_id;
    }

    public void setLease(String lease) {
        this.lease = lease;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setSavedUserInfo(LeaseLastMonthCheckBean.DataBean savedUserInfo) {
        this.savedUserInfo = savedUserInfo;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }
}
