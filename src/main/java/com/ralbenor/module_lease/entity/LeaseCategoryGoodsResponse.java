/*
 * Holds one page of categorised goods: Data has a total count, a more-pages flag and a list of
 * Goods. Each Goods has corner badge, image, price, name and jump URL strings and a tag list typed
 * with LeaseCommodityResponse.Tag. Every field has a getter and setter, and the only getter with
 * logic is getProduct_min_price, which turns a null or empty price into a single space and stores
 * it.
 */
package com.ralbenor.module_lease.entity;

import android.text.TextUtils;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * 租赁分类商品的 bean
 */


public class LeaseCategoryGoodsResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String total_count;
        /**
         * has_more_page is a string, so paging code must compare its text rather than test a
         * boolean, and total_count needs parsing before arithmetic.
         */
        private String has_more_page;
        private List<Goods> list;

        public String getTotal_count() {
            return total_count;
        }

        public String getHas_more_page() {
            return has_more_page;
        }

        public List<Goods> getList() {
            return list;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }

        public void setList(List<Goods> list) {
            this.list = list;
        }
    }

    public static class Goods{

        private String corner_name;
        private String corner_url;
        private String ori_default_month_price;
        private String product_image;
        private String total_amount;
        private String product_min_price;
        private String corner_proportion;
        private String product_id;
        private String product_name;
        private String jump_url;
        /**
         * Uses the Tag type from LeaseCommodityResponse, so changes to that class change how tags
         * here are read.
         */
        private List<LeaseCommodityResponse.Tag> tag_list;

        public String getCorner_name() {
            return corner_name;
        }

        public String getCorner_url() {
            return corner_url;
        }

        public String getOri_default_month_price() {
            return ori_default_month_price;
        }

        public String getProduct_image() {
            return product_image;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so either becomes " " and is written
         * back to the field. After the first call the field is never empty: a null price returns "
         * " on that call and every later one. A price that is already " " is not empty and is
         * returned as is.
         */
        public String getProduct_min_price() {
            if (TextUtils.isEmpty(product_min_price)){
                product_min_price = " ";
            }
            return product_min_price;
        }

        public String getCorner_proportion() {
            return corner_proportion;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getJump_url() {
            return jump_url;
        }

        public List<LeaseCommodityResponse.Tag> getTag_list() {
            return tag_list;
        }

        public void setCorner_name(String corner_name) {
            this.corner_name = corner_name;
        }

        public void setCorner_url(String corner_url) {
            this.corner_url = corner_url;
        }

        public void setOri_default_month_price(String ori_default_month_price) {
            this.ori_default_month_price = ori_default_month_price;
        }

        public void setProduct_image(String product_image) {
            this.product_image = product_image;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        /**
         * null or "" is accepted here; the next getProduct_min_price call replaces it with " ".
         */
        public void setProduct_min_price(String product_min_price) {
            this.product_min_price = product_min_price;
        }

        public void setCorner_proportion(String corner_proportion) {
            this.corner_proportion = corner_proportion;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setTag_list(List<LeaseCommodityResponse.Tag> tag_list) {
            this.tag_list = tag_list;
        }
    }
}
