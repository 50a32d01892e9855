/*
 * Holds a product id and an image position, exposed both as public fields and through accessors.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class ImageIndexBean extends InvokeParam {
    /**
     * position : 0
     * productId : 123
     */

    public Integer position;
    public String productId;

    /**
     * position is a boxed Integer and may be null; unboxing it directly into an int throws
     * NullPointerException.
     */
    public Integer getPosition() {
        return position;
    }

    public String getProductId() {
        return productId;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
