/*
 * Carries brand, type and model ids plus pv and pn id strings behind getters only; these fields
 * stay null until filled from outside.
 */
package com.ralbenor.hdphone.mvp.entity.product;

public class ProductIdFromZZBean {

    private String brandId;
    private String typeId;
    private String modelId;
    private String pvIds;
    private String pnIds;

    public String getBrandId() {
        return brandId;
    }

    public String getModelId() {
        return modelId;
    }

    public String getPnIds() {
        return pnIds;
    }

    public String getPvIds() {
        return pvIds;
    }

    public String getTypeId() {
        return typeId;
    }
}
