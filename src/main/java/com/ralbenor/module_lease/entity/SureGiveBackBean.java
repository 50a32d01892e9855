/*
 * Holds the response for a give-back order. The payload names the order, product image, name and
 * spec, and carries a set of money and day figures, all kept as strings. Unlike the search and
 * switch responses, it has no check() method. Callers therefore get no built-in test of the code
 * or of a null payload.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class SureGiveBackBean extends BaseResponse {

    /**
     * May be null, and getData() returns it unguarded, so readers must test it before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A plain holder with one getter and one setter per field and no logic of its own.
     */
    public static class DataBean {
        private String order_no;
        private String product_img;
        private String product_name;
        private String spec;
        private String price;
        private String type;
        /**
         * surplus_amount through total_price are all strings. None of them is parsed, summed or
         * compared against total_price here; any arithmetic belongs to the caller.
         */
        private String surplus_amount;
        private String waiver_amount;
        private String latefee_amount;
        /**
         * The name is used as it stands in the field, getter and setter, so renaming it means
         * touching all three.
         */
        private String penaltyl_amount;
        /**
         * Stored as a string rather than an int, so a missing value stays null instead of becoming
         * zero.
         */
        private String overdue_days;
        private String total_price;

        public String getLatefee_amount() {
            return latefee_amount;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOverdue_days() {
            return overdue_days;
        }

        public String getPenaltyl_amount() {
            return penaltyl_amount;
        }

        public String getPrice() {
            return price;
        }

        public String getProduct_img() {
            return product_img;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getSpec() {
            return spec;
        }

        public String getSurplus_amount() {
            return surplus_amount;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getType() {
            return type;
        }

        public String getWaiver_amount() {
            return waiver_amount;
        }

        public void setLatefee_amount(String latefee_amount) {
            this.latefee_amount = latefee_amount;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setOverdue_days(String overdue_days) {
            this.overdue_days = overdue_days;
        }

        public void setPenaltyl_amount(String penaltyl_amount) {
            this.penaltyl_amount = penaltyl_amount;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setSurplus_amount(String surplus_amount) {
            this.surplus_amount = surplus_amount;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWaiver_amount(String waiver_amount) {
            this.waiver_amount = waiver_amount;
        }
    }
}
