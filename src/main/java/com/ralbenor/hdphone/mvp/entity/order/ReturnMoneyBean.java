package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The answer of a refund request: the page that goes on with the refund.
 */
public class ReturnMoneyBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
