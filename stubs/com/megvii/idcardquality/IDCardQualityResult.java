/*
 * Stand-in for the MegLive ID card quality SDK (not served; the face-check SDKs are not rebuilt):
 * called members only. A frame's quality: valid, or the reasons it is not.
 */
package com.megvii.idcardquality;

import android.graphics.Bitmap;

import java.util.List;

public class IDCardQualityResult {

    public enum IDCardFailedType {
        QUALITY_FAILED_TYPE_NOIDCARD,
        QUALITY_FAILED_TYPE_BLUR,
        QUALITY_FAILED_TYPE_HIGHLIGHT,
        QUALITY_FAILED_TYPE_SHADOW,
        QUALITY_FAILED_TYPE_WRONGSIDE
    }

    public List<IDCardFailedType> fails;
    private final Bitmap croppedImage;

    public IDCardQualityResult(List<IDCardFailedType> fails, Bitmap croppedImage) {
        this.fails = fails;
        this.croppedImage = croppedImage;
    }

    public boolean isValid() {
        return fails == null || fails.isEmpty();
    }

    public Bitmap croppedImageOfIDCard() {
        return croppedImage;
    }
}
