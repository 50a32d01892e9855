package com.ralbenor.module_login.model;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The signed authorization string that the Alipay sign-in starts with.
 */
public class LoginAliSignBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sign;

        public String getSign() {
            return sign;
        }
    }
}
