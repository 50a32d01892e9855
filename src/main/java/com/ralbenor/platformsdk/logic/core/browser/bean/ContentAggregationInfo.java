/*
 * Mutable holder for a content-aggregation jump: model_id, product_id and jump_url. All three are
 * Strings that stay null until set, with getters and setters named after the snake_case fields.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * 描    述：内容聚合跳转
 */
public class ContentAggregationInfo {
    private String model_id;
    private String product_id;
    private String jump_url;

    public String getJump_url() {
        return jump_url;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
