/*
 * Holds a response with several flag-like strings and a month value. check() requires code "1", a
 * non-null payload and a non-null palce_order_type. The other flags can still be null after a
 * passing check.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class SwitchControlBean extends BaseResponse {
    private  DataBean data;

    public boolean check() {
        return "1".equals(getCode())
                && data !=null
                &&data.getPalce_order_type()  !=null;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Has getters only, so its fields are never assigned by the code here; a caller cannot set
     * them through this class.
     */
    public static class DataBean {
        private String is_jump;
        private String is_obtain;
        private String get_month;
        private String is_upgrade;
        private String palce_order_type;

        public String getGet_month() {
            return get_month;
        }

        public String getIs_jump() {
            return is_jump;
        }

        public String getIs_obtain() {
            return is_obtain;
        }

        public String getIs_upgrade() {
            return is_upgrade;
        }

        public String getPalce_order_type() {
            return palce_order_type;
        }
    }
}
