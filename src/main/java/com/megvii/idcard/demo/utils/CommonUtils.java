package com.megvii.idcard.demo.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The demo's screen helpers.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Hides the status bar (the landscape scan page fills the screen). */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
