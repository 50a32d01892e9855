/*
 * Holds the reply to a lease order check: a BaseResponse whose nested DataBean carries its own
 * code and message, an order number, a jump URL and several string flags.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class LeaseHuaCeCheckOrderBean extends BaseResponse {

    /**
     * Neither data nor any DataBean field has a setter, so all of them are read-only to callers
     * and can be filled only by reflective assignment.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Its code and msg sit beside the outer BaseResponse code, and neither is derived from the
     * other. The is_ flags are Strings, so testing them means comparing text.
     */
    public class DataBean {

        private String code;
        private String msg;
        private String jump_url;
        private String order_no;
        private String is_hit_white;
        private String is_seven_cancel;
        private String is_phone_verification;
        private String is_huace_location;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getIs_hit_white() {
            return is_hit_white;
        }

        public String getIs_seven_cancel() {
            return is_seven_cancel;
        }

        public String getIs_phone_verification() {
            return is_phone_verification;
        }

        public String getIs_huace_location() {
            return is_huace_location;
        }
    }
}
