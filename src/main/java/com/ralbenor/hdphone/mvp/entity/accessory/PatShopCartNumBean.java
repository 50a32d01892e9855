package com.ralbenor.hdphone.mvp.entity.accessory;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * 购物车商品数量   接口
 */
public class PatShopCartNumBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** The number of goods in the cart, as the server writes it. */
        private String total_num;

        public String getTotal_num() {
            return total_num;
        }
    }
}
