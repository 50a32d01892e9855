/*
 * Static vibration helpers that share one lazily fetched system Vibrator; vibrate and
 * cancelVibrate both return silently when the service is unavailable. Callers need the VIBRATE
 * permission.
 */
package com.ralbenor.platformsdk.util;

import android.os.Vibrator;

import androidx.annotation.RequiresPermission;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VibrateUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Vibrator vibrator;

    private static Vibrator getVibrator() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35142, new Class[0], Vibrator.class);
        if (proxy.isSupported) {
            return (Vibrator) proxy.result;
        }
        // Fetched on first use from the app context and cached in the static field; a null result
        // is not cached, so the lookup runs again on the next call.
        if (vibrator == null) {
            vibrator = (Vibrator) Utils.getContext().getSystemService("vibrator");
        }
        return vibrator;
    }

    private VibrateUtils() {
        // Throwing here blocks instances even through reflection, since all members are static.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    @RequiresPermission("android.permission.VIBRATE")
    public static void vibrate(long milliseconds) {
        if (PatchProxy.proxy(new Object[]{new Long(milliseconds)}, null, changeQuickRedirect, true, 35139, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Vibrator currentVibrator = getVibrator();
        if (currentVibrator == null) {
            return;
        }
        // Runs for the given duration in milliseconds; cancelVibrate stops it early.
        currentVibrator.vibrate(milliseconds);
    }

    @RequiresPermission("android.permission.VIBRATE")
    public static void cancelVibrate() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Vibrator currentVibrator = getVibrator();
        if (currentVibrator == null) {
            return;
        }
        currentVibrator.cancel();
    }
}
