/*
 * Response type extending BaseResponse with one private string, respData, reached only through its
 * plain getter and setter, which do no checks.
 */
package com.ralbenor.hdphone.mvp.model.setting.bean;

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
