/*
 * Stand-in for the Alipay SDK's AuthTask (the SDK is not served by Maven Central): called members
 * only. Authorization runs in the Alipay app, which this host never has, so it always answers
 * "4000" with no auth code.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Answers the SDK's result map: resultStatus, result and memo. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return PayTask.failure();
    }
}
