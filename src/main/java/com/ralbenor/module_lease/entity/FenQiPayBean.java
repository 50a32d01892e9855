/*
 * Holds a payment-plan response whose DataBean has five string fields (title, str, ps, price,
 * status), each with a getter and setter. Both the outer class and DataBean implement Serializable
 * with fixed serialVersionUID values, so they can be passed through Java serialization.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;

/**
 * 分期还款的 bean
 */
public class FenQiPayBean extends BaseResponse implements Serializable {
    /**
     * Fixed so that serialized forms stay readable after the class is recompiled; changing it
     * makes earlier serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = -730604054775498836L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{
        private static final long serialVersionUID = 920002432021400137L;

        private String title;
        private String str;
        private String ps;
        /**
         * price and status stay strings, so interpreting or parsing them is left to callers.
         */
        private String price;
        private String status;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public String getPs() {
            return ps;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
