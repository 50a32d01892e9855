package com.sensetime.sample.common.bankcard;

import android.app.Activity;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

/**
 * The scan screen's result code for an SDK outcome: OK is RESULT_OK, each error its own code
 * from RESULT_FIRST_USER on.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static int convertResultCode(ResultCode resultCode) {
        if (resultCode == ResultCode.OK) {
            return Activity.RESULT_OK;
        }
        return Activity.RESULT_FIRST_USER + resultCode.ordinal();
    }
}
