/*
 * Stand-in for the Tencent Turing risk-detection SDK (not served by Maven): called members only.
 * The device check cannot run on this host, so every request answers with an error and no device
 * token.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;

public class TuringRiskService {
    /** The error code of a request that the service could not serve. */
    public static final long ERROR_UNAVAILABLE = -1;

    public static RiskDetectResp reqRiskDetectV2(Context context) {
        return new RiskDetectResp(ERROR_UNAVAILABLE, null);
    }
}
