/*
 * Extends BaseResponse with one string payload, respData, read and written through a plain getter
 * and setter with no parsing or checks.
 */
package com.ralbenor.module_login.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class SmsCodeZljgoBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String respData;

    public String getRespData() {
        return respData;
    }

    public void setRespData(String respData) {
        this.respData = respData;
    }
}
