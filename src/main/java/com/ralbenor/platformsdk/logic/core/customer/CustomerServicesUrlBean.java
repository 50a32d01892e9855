package com.ralbenor.platformsdk.logic.core.customer;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The customer service entry's answer: the chat page to open and the client id that the click is
 * reported with.
 */
public class CustomerServicesUrlBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String jump_url;
        private String clientid;

        public String getJump_url() {
            return jump_url;
        }

        public String getClientid() {
            return clientid;
        }
    }
}
