/*
 * Gates debug logging behind the static enabled flag, which is off by default, so Log.d runs only
 * after a caller sets TrackerLogger.enabled to true, unless a Robust patch replaces debug.
 */
package com.ralbenor.zljtrackmodule.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TrackerLogger {

    public static boolean enabled = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void debug(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 35306, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }

        if (enabled) {
            Log.d(tag, msg);
        }
    }

}
