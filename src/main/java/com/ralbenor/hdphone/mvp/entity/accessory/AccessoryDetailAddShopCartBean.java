/*
 * Response bean on BaseResponse whose data field reuses the DataBean type declared in
 * ProductDetailAddShopCartBean.
 */
package com.ralbenor.hdphone.mvp.entity.accessory;

import com.ralbenor.hdphone.mvp.entity.product.ProductDetailAddShopCartBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 加入购物车   接口
 */

public class AccessoryDetailAddShopCartBean  extends BaseResponse {


    /**
     * Static Robust ChangeQuickRedirect hook; this code never assigns it, so it holds null unless
     * set from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ProductDetailAddShopCartBean.DataBean data;

    public ProductDetailAddShopCartBean.DataBean getData() {
        return data;
    }

    public void setData(ProductDetailAddShopCartBean.DataBean data) {
        this.data = data;
    }

    /**
     * Nested payload holding a single cart_desc string, with its own static Robust hook.
     */
    public static class DataBean {

        
        public static ChangeQuickRedirect changeQuickRedirect;

        private String cart_desc;

        public String getCart_desc() {
            return cart_desc;
        }

        public void setCart_desc(String cart_desc) {
            this.cart_desc = cart_desc;
        }
    }
}
