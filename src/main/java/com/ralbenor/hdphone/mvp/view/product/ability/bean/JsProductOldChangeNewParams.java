/*
 * Page data for popOldChangeNew: a required pageId and productId, both strings. The helper
 * receives them together with a ProductDetailH5CallBack built around the request.
 */
package com.ralbenor.hdphone.mvp.view.product.ability.bean;

import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class JsProductOldChangeNewParams extends InvokeParam {

    @AbilityRequiredFiled
    private String pageId;

    @AbilityRequiredFiled
    private String productId;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

}
