/*
 * Order-check response that extends BaseResponse with a single data field. Its DataBean carries
 * code, msg, the order number, the order status and several flag strings, all readable only
 * through getters.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * 描    述：检查华测订单的信息
 */
public class HuaCeCheckOrderBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean is a non-static inner class, so Java needs an enclosing HuaCeCheckOrderBean
     * instance to construct one. No setter or constructor here assigns its fields, so they stay
     * null unless filled from outside the class.
     */
    public class DataBean {

        private String code;
        private String msg;
        private String order_no;
        private String is_seven_cancel;
        private String is_phone_verification;
        private String jump_url;
        private String order_status;

        public String getIs_hit_white() {
            return is_hit_white;
        }

        public String getIs_huace_location() {
            return is_huace_location;
        }

        private String is_hit_white;//是否命中白名单
        private String is_huace_location;// 是否在华测围栏内

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getIs_seven_cancel() {
            return is_seven_cancel;
        }

        public String getIs_phone_verification() {
            return is_phone_verification;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getJump_url() {
            return jump_url;
        }
    }
}
