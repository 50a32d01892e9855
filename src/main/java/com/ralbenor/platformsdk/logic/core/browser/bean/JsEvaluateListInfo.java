package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The product whose reviews a page asks to list.
 */
public class JsEvaluateListInfo {
    private String title;
    private String evaluationType;
    private String productType;
    private String productId;
    private String modelId;

    public String getTitle() {
        return title;
    }

    public String getEvaluationType() {
        return evaluationType;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getModelId() {
        return modelId;
    }
}
