/*
 * Response whose data is a list of parts, one PartsListBean per part, read and written through
 * plain getters and setters.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * 增值部件 的  bean
 */

public class ProductPartBean extends BaseResponse {

    /**
     * Null until set; setData stores the caller's list reference rather than a copy.
     */
    private List<PartsListBean> data;

    public List<PartsListBean> getData() {
        return data;
    }

    public void setData(List<PartsListBean> data) {
        this.data = data;
    }

    public static class PartsListBean {

        private String part_id;
        private String part_name;
        private String pic_url;
        /**
         * part_price is a String, so it needs parsing before any arithmetic with purchase_num.
         */
        private String part_price;
        /**
         * An int, so it reads 0 when never set, while the String fields read null.
         */
        private int purchase_num;
        /**
         * type_id and product_id are kept as Strings like part_id, so comparisons between them are
         * textual.
         */
        private String type_id;
        private String product_id;

        public String getPart_id() {
            return part_id;
        }

        public String getPart_name() {
            return part_name;
        }

        public String getPart_price() {
            return part_price;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getProduct_id() {
            return product_id;
        }

        public int getPurchase_num() {
            return purchase_num;
        }

        public String getType_id() {
            return type_id;
        }

        public void setPart_id(String part_id) {
            this.part_id = part_id;
        }

        public void setPart_name(String part_name) {
            this.part_name = part_name;
        }

        public void setPart_price(String part_price) {
            this.part_price = part_price;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setPurchase_num(int purchase_num) {
            this.purchase_num = purchase_num;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }
    }
}
