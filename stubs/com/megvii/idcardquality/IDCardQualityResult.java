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

    /** The first check that failed, as the newer SDK reports it. */
    public enum IDCardResultType {
        IDCARD_QUALITY_FAILED_NONE,
        IDCARD_QUALITY_FAILED_NOTINBOUND,
        IDCARD_QUALITY_FAILED_NOTCLEAR,
        IDCARD_QUALITY_FAILED_HAVEHIGHLIGHT,
        IDCARD_QUALITY_FAILED_HAVESHADOW,
        IDCARD_QUALITY_FAILED_CONVERT,
        IDCARD_QUALITY_FAILED_NEEDFRONT,
        IDCARD_QUALITY_FAILED_NEEDBACK,
        IDCARD_QUALITY_FAILED_UNKNOWN
    }

    public List<IDCardFailedType> fails;
    public IDCardResultType idCardResultType = IDCardResultType.IDCARD_QUALITY_FAILED_UNKNOWN;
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
