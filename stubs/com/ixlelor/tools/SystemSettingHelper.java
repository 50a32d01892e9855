/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only.
 */
package com.ixlelor.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class SystemSettingHelper {
    private SystemSettingHelper() {
    }

    /** Opens the system's settings page of this app (where its permissions are turned on). */
    public static void open(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
