package com.welbelix.module_pay.entity;

import com.google.gson.Gson;

/**
 * The result JD Pay hands back ("jdpay_Result"): JDP_PAY_SUCCESS, JDP_PAY_FAIL with an error
 * code, or JDP_PAY_CANCEL. Null when the text is empty or not JSON.
 */
public class JdPayResult {
    public String payStatus;
    public String errorCode;

    public static JdPayResult parseResult(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, JdPayResult.class);
        } catch (Exception e) {
            return null;
        }
    }
}
