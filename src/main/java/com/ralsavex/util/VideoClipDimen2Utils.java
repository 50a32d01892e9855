/*
 * Converts density-independent pixels to whole pixels, rounding to the nearest pixel by adding 0.5
 * before truncating.
 */
package com.ralsavex.util;

import android.content.Context;

public class VideoClipDimen2Utils {
    public static int dipToPx(Context context, float dip) {
        // Without a context a scale of 3 is assumed, e.g. 10 dip gives 30.
        if (context == null) {
            return (int) (dip * 3);
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }
}
