package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The lease customer service phone number and its working hours.
 */
public class CoustomerPhoneBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String service_phone;
        private String work_time;

        public String getService_phone() {
            return service_phone;
        }

        public String getWork_time() {
            return work_time;
        }
    }
}
