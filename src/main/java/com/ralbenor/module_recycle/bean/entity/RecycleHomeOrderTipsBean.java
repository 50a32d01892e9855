/*
 * Holds the response listing already submitted orders for the home page. Data wraps a list of
 * RecycleHomeOrderTip, each holding an order number, model name, status code, status text and jump
 * type as strings. No sorting, filtering or toString happens here.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/*
 * Tag：回收 - 首页通知已经提交的订单
 */
public class RecycleHomeOrderTipsBean extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The status code and jump type are not mapped to anything here; callers interpret the
     * strings.
     */
    public static class RecycleHomeOrderTip {
        private String order_status; //订单状态
        private String order_status_text; //订单状态文案
        private String model_name; //型号名称
        private String re_order_no; //订单号
        private String jump_type; //点击跳转类型

        public String getJump_type() {
            return jump_type;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_status_text() {
            return order_status_text;
        }

        public String getRe_order_no() {
            return re_order_no;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setOrder_status_text(String order_status_text) {
            this.order_status_text = order_status_text;
        }

        public void setRe_order_no(String re_order_no) {
            this.re_order_no = re_order_no;
        }
    }

    public static class Data {
        /**
         * Can be null or empty. getList returns the stored list itself, so edits made by the
         * caller change this object.
         */
        private List<RecycleHomeOrderTip> list;

        public List<RecycleHomeOrderTip> getList() {
            return list;
        }

        public void setList(List<RecycleHomeOrderTip> list) {
            this.list = list;
        }
    }
}
