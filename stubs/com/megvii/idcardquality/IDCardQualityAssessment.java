/*
 * Stand-in for the MegLive ID card quality SDK (not served; the face-check SDKs are not rebuilt):
 * called members only. Its detection engine is not rebuilt, so it does not start: init answers
 * false and no frame is judged.
 */
package com.megvii.idcardquality;

import android.content.Context;
import android.graphics.Rect;

import com.megvii.idcardquality.bean.IDCardAttr;

public class IDCardQualityAssessment {

    public boolean init(Context context, byte[] model) {
        return false;
    }

    public IDCardQualityResult getQuality(byte[] data, int width, int height, IDCardAttr.IDCardSide side, Rect rect) {
        return null;
    }

    public void release() {
    }
}
