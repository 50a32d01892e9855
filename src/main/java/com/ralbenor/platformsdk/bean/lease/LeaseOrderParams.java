/*
 * Bundles the values the lease order calls need: the product selection as a
 * LeaseOrderConfirmParams, a String-to-String map of extra order values and the ID card name.
 * Every field type is itself Serializable, which Java serialization of this class depends on.
 */
package com.ralbenor.platformsdk.bean.lease;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 租赁相关接口的参数信息实体类
 */

public class LeaseOrderParams implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 423641834204642343L;
    private LeaseOrderConfirmParams productParams;
    /**
     * Declared as HashMap, not Map, so the setter accepts only a HashMap and keeps the caller's
     * own map rather than a copy.
     */
    private HashMap<String, String> orderParamsMap;
    private String idCardName;

    public String getIdCardName() {
        return idCardName;
    }

    public HashMap<String, String> getOrderParamsMap() {
        return orderParamsMap;
    }

    public LeaseOrderConfirmParams getProductParams() {
        return productParams;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public void setOrderParamsMap(HashMap<String, String> orderParamsMap) {
        this.orderParamsMap = orderParamsMap;
    }

    public void setProductParams(LeaseOrderConfirmParams productParams) {
        this.productParams = productParams;
    }

    /**
     * Exposes the same fixed stream version constant statically, without needing an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
