package com.ralbenor.hdphone.mvp.entity.setting;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The AliPay authorisation sign for binding the account to AliPay.
 */
public class SettingAliSignBean extends BaseResponse {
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
