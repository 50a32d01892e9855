/*
 * Maps an image file path to the size array from UIImageUtils.getImageSize, which $4$1 reads as
 * width at index 0 and height at index 1.
 */
package com.ralsavex.base.imagepreviewer.luxury;

import com.ralsavex.uilib.util.UIImageUtils;

import rx.functions.Func1;

public class LuxuryLocalMediaPager$MediaPagerAdapterV2$4$2 implements Func1<String, int[]> {
    final LuxuryLocalMediaPager$MediaPagerAdapterV2$4 listener;

    LuxuryLocalMediaPager$MediaPagerAdapterV2$4$2(LuxuryLocalMediaPager$MediaPagerAdapterV2$4 listener) {
        this.listener = listener;
    }

    public int[] call(String s) {
        return UIImageUtils.getImageSize(s);
    }
}
