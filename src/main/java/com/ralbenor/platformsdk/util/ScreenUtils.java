package com.ralbenor.platformsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;

/**
 * Screen size in pixels, from the system's display metrics; the layouts are designed for a
 * 375dp-wide screen, which {@link #getScreenScale()} relates the real width to.
 */
public final class ScreenUtils {

    private static final float DESIGN_WIDTH_DP = 375f;

    private ScreenUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getDisplayWidth() {
        return getScreenWidth();
    }

    /** Width and height in pixels. */
    public static Point getScreenSize() {
        return new Point(getScreenWidth(), getScreenHeight());
    }

    /** The screen's width in dp over the 375dp design width. */
    public static float getScreenScale() {
        DisplayMetrics m = metrics();
        return m.widthPixels / m.density / DESIGN_WIDTH_DP;
    }

    public static float getScaleRatio() {
        return getScreenScale();
    }

    public static boolean isLandscape() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Whether the window's content stops short of the screen's bottom, where a navigation bar sits. */
    public static boolean isNavigationBarShown(Activity activity) {
        if (activity == null) {
            return false;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.findViewById(android.R.id.content);
        if (content == null || content.getHeight() == 0) {
            return false;
        }
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        return location[1] + content.getHeight() < getScreenHeight() && getNavigationBarHeight(activity) > 0;
    }
}
