package com.ralbenor.hdphone.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class HomeRecommendBean implements Serializable {

    public static class DataBean implements Serializable {
        private List<ProductListBean> product_list;

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public static class ProductListBean implements Serializable {
            private String main_pic;
            private String product_name_str1;
            private String product_name_str2;
            private double price;

            public String getMain_pic() {
                return main_pic;
            }

            public String getProduct_name_str1() {
                return product_name_str1;
            }

            public String getProduct_name_str2() {
                return product_name_str2;
            }

            public double getPrice() {
                return price;
            }

        }
    }
}
