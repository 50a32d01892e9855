/*
 * Carries the result of creating an order: DataBean holds an order number, two links and a message
 * text. These are reached through getData() only, since the class has no setters.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class OrderCreateBean extends BaseResponse {
    /**
     * data : {"order_no":"150001234","look_url":"someString","view_url":"someString","success_msg":"该商品为实名租赁，请实名"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * order_no : 150001234
         * look_url : someString
         * view_url : someString
         * success_msg : 该商品为实名租赁，请实名
         */

        private String order_no;
        /**
         * The two links start as empty strings rather than null, so their getters return "" unless
         * a value replaces them; order_no and success_msg start as null.
         */
        private String look_url = "";
        private String view_url = "";
        private String success_msg;

        public String getLook_url() {
            return look_url;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getSuccess_msg() {
            return success_msg;
        }

        public String getView_url() {
            return view_url;
        }
    }
}
