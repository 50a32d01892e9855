package com.ralbenor.hdphone.mvp.entity.product;

public class ProductDetailTelecomBean {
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
