// Stand-in for the dp helper that the app's Matisse build carried
// (com.zhihu.matisse.internal.utils.DpUtils; Matisse is not served by Maven Central).
package com.zhihu.matisse.internal.utils;

import android.content.Context;

public final class DpUtils {
    private DpUtils() {
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }
}
