/*
 * Carries a jump URL and a product-detail JSONObject, with setters that return this so calls can
 * be chained. The detail setter swaps a null argument for an empty JSONObject.
 */
package com.ralbenor.hdphone.mvp.view.webview.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class ProductInfoV2Bean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String jumpUrl;
    private JSONObject productDetailJson;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public JSONObject getProductDetailJson() {
        return productDetailJson;
    }

    public ProductInfoV2Bean setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
        return this;
    }

    public ProductInfoV2Bean setProductDetailJson(JSONObject productDetailJson) {
        // A hot patch, when installed, returns its own result and the null check below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{productDetailJson}, this, changeQuickRedirect, false, 19065, new Class[]{JSONObject.class}, ProductInfoV2Bean.class);
        if (result.isSupported)
            return (ProductInfoV2Bean) result.result;
        // Replacing null with an empty JSONObject means getProductDetailJson returns non-null once
        // this setter has run; before any call the field is still null.
        if (productDetailJson == null) {
            productDetailJson = new JSONObject();
        }
        this.productDetailJson = productDetailJson;
        return this;
    }
}
