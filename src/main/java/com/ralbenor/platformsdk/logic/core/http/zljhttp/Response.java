/*
 * Holds a response payload as Gson JSON: setResult stores it in data, and getResult returns
 * respData when that is non-null and otherwise falls back to data.
 */
package com.ralbenor.platformsdk.logic.core.http.zljhttp;

import com.google.gson.JsonElement;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class Response extends BaseResponse {
    private JsonElement data;
    private JsonElement respData;

    public JsonElement getResult() {
        return respData != null ? respData : data;
    }

    /**
     * 设置返回数据
     */
    public void setResult(JsonElement data) {
        this.data = data;
    }
}
