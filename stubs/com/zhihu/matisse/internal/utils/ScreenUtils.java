// Stand-in for the screen-size helper that the app's Matisse build carried
// (com.zhihu.matisse.internal.utils.ScreenUtils; Matisse is not served by Maven Central).
package com.zhihu.matisse.internal.utils;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
