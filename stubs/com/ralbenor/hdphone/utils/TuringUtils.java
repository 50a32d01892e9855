/*
 * Stand-in for the app's start of the Tencent Turing risk-detection SDK (the SDK is not served by
 * Maven and its device check cannot run on this host; see stubs/com/tencent/turingfd): the SDK
 * refuses to start, so every call answers with the service's error code.
 */
package com.ralbenor.hdphone.utils;

import com.tencent.turingfd.sdk.tianyu.TuringRiskService;

public class TuringUtils {

    /** Starts the SDK for the channel; 0 when it started, else its error code. */
    public static int initTuringSdk(String channelId, String isParamOpen) {
        return (int) TuringRiskService.ERROR_UNAVAILABLE;
    }
}
