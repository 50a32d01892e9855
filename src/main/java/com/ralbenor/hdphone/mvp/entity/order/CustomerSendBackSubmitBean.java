package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The answer to a send-back request: the notice the success page shows. Written from the
 * send-back page that reads it.
 */
public class CustomerSendBackSubmitBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String describe;

        public String getDescribe() {
            return describe;
        }
    }
}
