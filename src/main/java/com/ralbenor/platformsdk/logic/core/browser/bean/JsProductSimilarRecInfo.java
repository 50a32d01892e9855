package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The product whose similar products a page asks to list.
 */
public class JsProductSimilarRecInfo {
    private String productId;

    public String getProductId() {
        return productId;
    }
}
