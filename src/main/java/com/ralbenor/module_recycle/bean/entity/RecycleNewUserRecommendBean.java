/*
 * Response listing recommended products for new users. Unlike the other beans here, data is the
 * list itself, with no wrapper object, so callers iterate getData() directly after a null check.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class RecycleNewUserRecommendBean extends BaseResponse {
    /**
     * Null when the response has no list; an empty list means there were no recommendations.
     */
    private List<NewProductItem> data;

    public List<NewProductItem> getData() {
        return data;
    }

    public void setData(List<NewProductItem> data) {
        this.data = data;
    }

    /**
     * All fields, including the price, are strings, and recovery_jump_url is the navigation target
     * for the item.
     */
    public static class NewProductItem {
        private String product_id;
        private String product_name;
        /**
         * Text only; any currency symbol or formatting comes from the server value.
         */
        private String recovery_new_price;
        private String main_pic;
        private String recovery_jump_url;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getRecovery_new_price() {
            return recovery_new_price;
        }

        public void setRecovery_new_price(String recovery_new_price) {
            this.recovery_new_price = recovery_new_price;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getRecovery_jump_url() {
            return recovery_jump_url;
        }

        public void setRecovery_jump_url(String recovery_jump_url) {
            this.recovery_jump_url = recovery_jump_url;
        }
    }






}
