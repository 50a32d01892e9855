package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The answer to a bank card signing request: the bind id that the SMS code is confirmed against.
 */
public class LeaseBankCardSignOrderBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bind_id;

        public String getBind_id() {
            return bind_id;
        }
    }
}
