/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only.
 */
package com.ixlelor.tools;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Whether the page is gone or going (no dialog may be shown on it). */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
