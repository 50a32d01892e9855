package com.ralsavex.module.zzwebresource.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The application context that ZZWebResource.init keeps, and screen facts read through it.
 */
public final class AppUtils {
    private static Context appContext;

    private AppUtils() {
    }

    public static void init(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return appContext.getResources().getDisplayMetrics();
    }

    public static int getStatusBarHeight() {
        Resources resources = appContext.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
