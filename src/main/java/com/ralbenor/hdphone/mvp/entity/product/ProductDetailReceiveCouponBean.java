package com.ralbenor.hdphone.mvp.entity.product;

public class ProductDetailReceiveCouponBean {
    private ProductDetailReceiveCouponBean.DataBean data;

    public ProductDetailReceiveCouponBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bonus_code;

        public String getBonus_code() {
            return bonus_code;
        }
    }
}
