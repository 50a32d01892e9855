/*
 * Stand-in for the MegLive ID card SDK's demo utilities (not served): called members only.
 */
package com.megvii.idcard.util;

import android.content.Context;
import android.hardware.Camera;

import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;

import java.util.List;

public final class Util {
    private Util() {
    }

    /** The hint for a frame that failed the quality check. */
    public static String errorType2HumanStr(IDCardQualityResult.IDCardFailedType type, IDCardAttr.IDCardSide side) {
        switch (type) {
            case QUALITY_FAILED_TYPE_BLUR:
                return "请对准身份证，保持清晰";
            case QUALITY_FAILED_TYPE_HIGHLIGHT:
                return "请避免反光";
            case QUALITY_FAILED_TYPE_SHADOW:
                return "请避免阴影";
            case QUALITY_FAILED_TYPE_WRONGSIDE:
                return side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? "请翻到人像面" : "请翻到国徽面";
            default:
                return "请将身份证放入框内";
        }
    }

    /** The preview size whose ratio is nearest the screen's, the larger one on a tie. */
    public static Camera.Size getNearestRatioSize(Camera.Parameters parameters, int screenWidth, int screenHeight) {
        float ratio = Math.max(screenWidth, screenHeight) / (float) Math.min(screenWidth, screenHeight);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size best = sizes.get(0);
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs(size.width / (float) size.height - ratio);
            if (diff < bestDiff || (diff == bestDiff && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /** The quality model the SDK ships; the engine is not rebuilt, so there is none. */
    public static byte[] readModel(Context context) {
        return new byte[0];
    }
}
