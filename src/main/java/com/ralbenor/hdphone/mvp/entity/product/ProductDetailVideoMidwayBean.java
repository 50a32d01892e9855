package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class ProductDetailVideoMidwayBean extends BaseResponse {
    private ProductDetailVideoMidwayBean.DataBean data;

    public ProductDetailVideoMidwayBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
