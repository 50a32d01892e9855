/*
 * Stand-in for the Tencent Turing risk-detection SDK (not served by Maven): called members only.
 */
package com.tencent.turingfd.sdk.tianyu;

public class RiskDetectResp {
    private final long errorCode;
    private final String deviceToken;

    public RiskDetectResp(long errorCode, String deviceToken) {
        this.errorCode = errorCode;
        this.deviceToken = deviceToken;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
