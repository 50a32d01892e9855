/*
 * Holds the result of a refund request, and check() gates use of the payload. It passes only when
 * the base response code is "1", data is present, and both aftersale_id and jump_url are
 * non-empty.
 */
package com.ralbenor.module_lease.entity;

import android.text.TextUtils;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class LeaseRefundBean extends BaseResponse {
    private Data data;

    public boolean check() {
        return "1".equals(getCode()) && data != null && data.check();
    }

    public static class Data {
        private String aftersale_id;
        private String jump_url;

        /**
         * TextUtils.isEmpty treats null and "" alike, so a missing field and a blank field both
         * fail the check.
         */
        public boolean check() {
            return !TextUtils.isEmpty(aftersale_id) && !TextUtils.isEmpty(jump_url);
        }

        public String getAftersale_id() {
            return aftersale_id;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setAftersale_id(String aftersale_id) {
            this.aftersale_id = aftersale_id;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
