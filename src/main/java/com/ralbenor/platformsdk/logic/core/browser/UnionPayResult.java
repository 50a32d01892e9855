package com.ralbenor.platformsdk.logic.core.browser;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.util.JsonUtils;

/**
 * 描    述：银联移动支付结果
 */
public final class UnionPayResult {

    /**
     * 结果编码
     */
    @SerializedName("code")
    private final String code;
    /**
     * 支付状态 0：失败 1：成功
     */
    @SerializedName("statusCode")
    private final int statusCode;
    /**
     * 支付文字信息
     */
    @SerializedName("statusText")
    private final String statusText;

    /**
     * Gson writes the fields under the keys code, statusCode and statusText given by
     * SerializedName.
     */
    UnionPayResult(String code, int statusCode, String statusText) {
        this.code = code;
        this.statusCode = statusCode;
        this.statusText = statusText;
    }

    /**
     * The text comes from JsonUtils.toJson rather than from field concatenation.
     */
    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
