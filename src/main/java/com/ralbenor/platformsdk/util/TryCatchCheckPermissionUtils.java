package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;

public class TryCatchCheckPermissionUtils {

    /**
     * Robust fills this in when a patch is loaded; while null, methods run normally.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The platform's answer for one permission; a check that fails counts as not granted. */
    public static boolean checkPermission(Context context, String permission) {
        try {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** ROMs with a permission manager of their own, whose grants the platform does not report before Android M. */
    public static boolean isSpecialRom() {
        String maker = Build.MANUFACTURER;
        return "Xiaomi".equalsIgnoreCase(maker) || "Meizu".equalsIgnoreCase(maker) || "OPPO".equalsIgnoreCase(maker)
                || "vivo".equalsIgnoreCase(maker);
    }
}
