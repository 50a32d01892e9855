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

    /** The newer SDK's set-up: whether shadows and highlights are let pass. */
    public static class Builder {
        public Builder setIsIgnoreShadow(boolean ignore) {
            return this;
        }

        public Builder setIsIgnoreHighlight(boolean ignore) {
            return this;
        }

        public IDCardQualityAssessment build() {
            return new IDCardQualityAssessment();
        }
    }

    public boolean init(Context context, byte[] model) {
        return false;
    }

    public IDCardQualityResult getQuality(byte[] data, int width, int height, IDCardAttr.IDCardSide side, Rect rect) {
        return null;
    }

    public void release() {
    }
}
