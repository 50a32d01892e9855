/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only.
 */
package com.ixlelor.tools;

import android.content.Context;

public final class SettingsUtils {
    private SettingsUtils() {
    }

    /** Opens the system's settings page of this app. */
    public static void openAppSettings(Context context) {
        SystemSettingHelper.open(context);
    }
}
