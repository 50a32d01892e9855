package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * Reasons the user may pick when asking for a lease refund.
 */
public class RefundReasonResponse extends BaseResponse {
    private List<Data> data;

    public boolean check() {
        return "1".equals(getCode()) && data != null;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String cat_id;
        private String name;

        public String getCat_id() {
            return cat_id;
        }

        public String getName() {
            return name;
        }
    }
}
