package com.ralsavex.uilib.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

/**
 * Status bar helpers of the library: its height, and dark (on a light bar) or light icons.
 */
public final class ZZStatusBarUtils {

    private ZZStatusBarUtils() {
    }

    /**
     * The system's status bar height in pixels, 0 when the system names none.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Dark status bar icons when dark is true (for a light page), light ones otherwise.
     */
    public static void setStatusBarDarkMode(Window window, boolean dark) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        if (dark) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(visibility);
    }

    /**
     * Gives the activity dark status bar icons again, as its pages expect.
     */
    public static void applyDarkStatusBar(Activity activity) {
        if (activity != null) {
            setStatusBarDarkMode(activity.getWindow(), true);
        }
    }
}
