package com.ralbenor.hdphone.mvp.entity.product;

public class ProductDetailVideoMidwayBean {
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
