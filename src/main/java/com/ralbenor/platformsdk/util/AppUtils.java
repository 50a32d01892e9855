package com.ralbenor.platformsdk.util;

/**
 * Facts about the running app.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Whether this is a debug build (the manifest's debuggable flag). */
    public static boolean isDebug() {
        return ActivityUtils.isDebuggable(Utils.getContext());
    }
}
