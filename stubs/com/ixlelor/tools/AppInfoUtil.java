/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only.
 */
package com.ixlelor.tools;

import android.content.Context;

public final class AppInfoUtil {
    private AppInfoUtil() {
    }

    /** The app's label as the system shows it. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
