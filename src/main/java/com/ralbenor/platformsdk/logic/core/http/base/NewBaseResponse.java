/*
 * Response base with one generic payload field, which Gson reads from the key data or respData and
 * writes back as data.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Description: 新版基类响应结构，新的服务端接口通过此结构进行返回
 */
public class NewBaseResponse<T> extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * respData是旧版数据域,data是新版服务端接口返回的数据域
     */

    @SerializedName(value = "data", alternate = {"respData"})
    public T data;

    public T getData() {
        return data;
    }
}
