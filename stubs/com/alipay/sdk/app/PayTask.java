/*
 * Stand-in for the Alipay payment SDK's PayTask (the SDK is not served by Maven Central): called
 * members only. Paying needs the Alipay app or its servers, which this host never has, so each
 * payment answers "4000" (the SDK's "payment failed" status) and the order stays unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    static final String NOT_AVAILABLE = "Alipay is not available on this host";

    public PayTask(Activity activity) {
    }

    /** Answers the SDK's result map: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return failure();
    }

    static Map<String, String> failure() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", NOT_AVAILABLE);
        return result;
    }
}
