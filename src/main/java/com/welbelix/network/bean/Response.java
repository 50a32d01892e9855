/*
 * Adds the payload as an untyped Gson JsonElement. setResult writes only data, so a non-null
 * respData still takes its place in getResult.
 */
package com.welbelix.network.bean;

import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 该类为具体业务协议data数据类型
 */
public class Response extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private JsonElement data;
    //respCode 格式的数据，优先于 data 返回
    private JsonElement respData;

    public JsonElement getResult() {
        if (respData != null) {
            return respData;
        }
        return data;
    }

    public void setResult(JsonElement jsonElement) {
        this.data = jsonElement;
    }
}
