/*
 * Reads app and device facts for reporting: the installed app's version name, the Android release
 * and the device model. Each is returned as a string that falls back to "UNKNOWN" when the value
 * is missing. Each method first lets a loaded Robust patch answer in its place.
 */
package com.welbelix.shot.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShotAppConfigUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getAppVersionName(Context context) {
        // Stays "UNKNOWN" for a null context, a failed package lookup, a null PackageInfo or an
        // empty version name.
        String versionName = "UNKNOWN";

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38205, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (context == null) {
            return versionName;
        }

        PackageInfo pinfo = null;
        try {
            // Looks up this app's own package; versionName is filled whatever the flag, so
            // GET_CONFIGURATIONS does not affect the value used here.
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            if (null != pinfo) {
                versionName = pinfo.versionName;
            } else {
                versionName = "UNKNOWN";
            }
            if (versionName == null || versionName.length() <= 0) {
                versionName = "UNKNOWN";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getOsVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 38208, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String version = android.os.Build.VERSION.RELEASE;
        // Build.VERSION.RELEASE is a string such as "14"; an empty one becomes "UNKNOWN".
        return TextUtils.isEmpty(version) ? "UNKNOWN" : version;
    }

    public static String getDeviceModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 38209, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String model = android.os.Build.MODEL;
        // Same fallback applies to an empty model string.
        return TextUtils.isEmpty(model) ? "UNKNOWN" : model;
    }
}
