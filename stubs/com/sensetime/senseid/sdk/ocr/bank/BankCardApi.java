/*
 * Stand-in for the SenseID bank card OCR SDK (not served by Maven Central): called members only.
 * The recognition engine is not rebuilt: init checks that the license and model files exist and
 * reports a missing one as an error; with both present, it reports that no engine is available
 * here, so no card is ever read.
 */
package com.sensetime.senseid.sdk.ocr.bank;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

import java.io.File;

public final class BankCardApi {
    private BankCardApi() {
    }

    public static void init(String licensePath, String modelPath, String appKey, String appSecret,
                            OnBankCardScanListener scanListener) {
        if (!new File(licensePath).isFile()) {
            scanListener.onError(licensePath, ResultCode.LICENSE_FILE_NOT_FOUND);
        } else if (!new File(modelPath).isFile()) {
            scanListener.onError(modelPath, ResultCode.MODEL_FILE_NOT_FOUND);
        } else {
            scanListener.onError("init", ResultCode.ENGINE_UNAVAILABLE);
        }
    }

    /** Frames are dropped: no engine runs here. */
    public static void inputScanImage(Context context, byte[] image, Camera.Size previewSize,
                                      Rect cardRect, int cameraOrientation) {
    }
}
