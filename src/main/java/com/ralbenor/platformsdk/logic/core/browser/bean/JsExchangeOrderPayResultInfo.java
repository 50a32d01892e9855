package com.ralbenor.platformsdk.logic.core.browser.bean;

import com.ralbenor.platformsdk.util.JsonUtils;

/**
 * The result of a payment that the page is told.
 */
public class JsExchangeOrderPayResultInfo {
    private String result;
    private String msg;

    public void setResult(String result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The JSON that the page's callback receives.
     */
    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
