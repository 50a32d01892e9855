/*
 * Holds five strings, an attribute map value, model and brand ids, a max price and a coupon popup
 * flag, with plain getters and setters and no checks. Each field stays null until its setter runs.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsRecycleCommitInfo {
    private String attr_map_val;
    private String model_id;
    private String brand_id;
    /**
     * max_price is kept as text and never parsed here, so an empty or malformed value passes
     * through unchanged.
     */
    private String max_price;
    private String is_coupon_popup;

    public String getAttr_map_val() {
        return attr_map_val;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getIs_coupon_popup() {
        return is_coupon_popup;
    }

    public void setAttr_map_val(String attr_map_val) {
        this.attr_map_val = attr_map_val;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setIs_coupon_popup(String is_coupon_popup) {
        this.is_coupon_popup = is_coupon_popup;
    }
}
