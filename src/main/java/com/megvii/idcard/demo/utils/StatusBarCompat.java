package com.megvii.idcard.demo.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * The demo's status bar colouring for the portrait scan page.
 */
public final class StatusBarCompat {
    private StatusBarCompat() {
    }

    /** The status bar in the given colour with dark icons (the framework bar has no divider). */
    public static void compat(Activity activity, int statusColor, int dividerColor) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(statusColor);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
