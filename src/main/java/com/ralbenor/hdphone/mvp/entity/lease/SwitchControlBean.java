/*
 * Response model that extends BaseResponse with a DataBean of string switch values. check()
 * reports whether the response is usable, and DataBean offers only getters in this class.
 */
package com.ralbenor.hdphone.mvp.entity.lease;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class SwitchControlBean extends BaseResponse {

    private DataBean data;

    /**
     * Returns true only when the inherited code equals "1" and both data and palce_order_type are
     * non-null. For example, code "1" with data present but palce_order_type null returns false.
     * Writing "1".equals(...) avoids a NullPointerException when getCode() is null.
     */
    public boolean check() {
        if ("1".equals(getCode())) {
            if (data != null && data.getPalce_order_type() != null) {
                return true;
            }
        }
        return false;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String get_month;
        private String is_jump;
        private String is_obtain;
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
