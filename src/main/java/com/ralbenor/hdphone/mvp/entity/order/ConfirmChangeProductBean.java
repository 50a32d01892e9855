package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The answer of an exchange request (确认换货); the payload sits in respData.
 */
public class ConfirmChangeProductBean extends BaseResponse {
    private DataBean respData;

    /** Success is the code "0" with a payload. */
    public boolean check() {
        return "0".equals(getRespCode()) && respData != null;
    }

    public DataBean getData() {
        return respData;
    }

    public static class DataBean {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
