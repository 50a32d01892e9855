package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class ProductDetailAddShopCartBean extends BaseResponse {
    private ProductDetailAddShopCartBean.DataBean data;
    private String product_id;
    private String addCollect;

    public ProductDetailAddShopCartBean.DataBean getData() {
        return data;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getAddCollect() {
        return addCollect;
    }

    public void setAddCollect(String addCollect) {
        this.addCollect = addCollect;
    }

    public static class DataBean {
        private String cart_desc;

        public String getCart_desc() {
            return cart_desc;
        }
    }
}
