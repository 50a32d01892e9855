/*
 * Stand-in for the FQL instalment pay SDK (outside Maven; its obfuscated build): called members
 * only.
 */
package com.ixlelor.tools;

import android.app.Activity;

public final class n {
    private n() {
    }

    /** Opens the system's settings page of this app. */
    public static void a(Activity activity) {
        SystemSettingHelper.open(activity);
    }
}
