package com.ralbenor.hdphone.mvp.entity.customer;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The products the user viewed lately, offered to the customer service chat.
 */
public class ServicesRecentlyViewedBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ProductInfo> product_list;

        public List<ProductInfo> getProduct_list() {
            return product_list;
        }
    }

    public static class ProductInfo {
        private String product_name;
        private String main_pic;
        private String price;

        public String getProduct_name() {
            return product_name;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getPrice() {
            return price;
        }
    }
}
