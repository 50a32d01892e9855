package com.ralbenor.platformsdk.logic.core.navigationbar;

import android.app.Activity;

/**
 * The system navigation bar of a page.
 */
public class NavigationBarUtil {

    /**
     * Paints the page's navigation bar in color; nothing happens without a page.
     */
    public static void setNavigationBarColor(Activity activity, int color) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().setNavigationBarColor(color);
    }
}
