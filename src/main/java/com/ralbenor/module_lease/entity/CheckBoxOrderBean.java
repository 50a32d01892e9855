/*
 * Carries a reply whose data holds code, msg, order_no and type strings, on top of the inherited
 * BaseResponse status.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class CheckBoxOrderBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Has getters only, with no setters, so code here can read these values but not assign them.
     */
    public static class DataBean {
        private String code;
        private String msg;
        private String order_no;
        private String type;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getType() {
            return type;
        }
    }
}
