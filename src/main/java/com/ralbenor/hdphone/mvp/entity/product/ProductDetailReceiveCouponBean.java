package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class ProductDetailReceiveCouponBean extends BaseResponse {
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
