package com.ralbenor.platformsdk.logic.core.safe.apksign;

import android.app.AlertDialog;
import android.content.Context;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.util.ActivityUtils;

import java.util.Collections;

/**
 * Shows a blocking notice when the APK signature check fails; the only way out ends the process.
 */
public class ApkSignCheckDialogHelper {

    public static void showApkSignCheckDialog(Context context) {
        if (context == null) return;

        // Not cancelable, so back or outside taps cannot dismiss it; OK is the sole exit.
        new AlertDialog.Builder(context)
                .setTitle(R.string.apk_sign_check_msg_hint_title)
                .setMessage(R.string.apk_sign_check_msg_content)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    ActivityUtils.finishAllActivities();
                    // Activities are finished first so none is recreated before the process exits.
                    System.exit(0);
                })
                .create()
                .show();
        UiPageTracker.trackPageEnter(context, "dialog", ApkSignCheckDialogHelper.class,
                Collections.singletonMap("trigger_method", "showApkSignCheckDialog"));
    }

}
