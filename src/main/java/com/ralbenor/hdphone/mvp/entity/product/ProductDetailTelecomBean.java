package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class ProductDetailTelecomBean extends BaseResponse {
    private ProductDetailTelecomBean.DataBean data;

    public ProductDetailTelecomBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String jump_url;

        public String getJump_url() {
            return jump_url;
        }
    }
}
