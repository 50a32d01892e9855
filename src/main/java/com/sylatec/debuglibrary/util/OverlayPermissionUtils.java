package com.sylatec.debuglibrary.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may show the debug windows over other apps.
 */
public class OverlayPermissionUtils {

    public static boolean canDrawOverlay(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
