package com.ralbenor.hdphone.bean.jsonbean;

import java.io.Serializable;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class NavigationBean implements Serializable {

    public static class DataBean implements Serializable {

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
